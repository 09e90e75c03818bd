/*
 * Shows two amounts taken from the launching intent, with no request. Each long extra is printed
 * with the yuan string appended, and a missing extra shows as 0. For example, a balanceRmb of 25
 * shows as 25 followed by the yuan text.
 */
package com.rennevan.common.wallet;

import android.os.Bundle;

import com.common.ui.titlebar.TitleBar;
import com.common.wallet.view.BankTwoTextView;
import com.lorrano.chinese.medicine.R;

/**
 * 我的钱包: the balance and the frozen balance the user centre gives (extras "balanceRmb",
 * "balanceRmbFroze", in yuan).
 */
public class TCMMyWalletActivity extends TCMWalletActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tcm_wallet);
        new TitleBar(this, getWindow().getDecorView()).setTitle(getString(R.string.tcmWalletDifference));
        ((BankTwoTextView) findViewById(R.id.tvBalance))
                .setRightText(getIntent().getLongExtra("balanceRmb", 0) + getString(R.string.yuan));
        ((BankTwoTextView) findViewById(R.id.tvBalanceFroze))
                .setRightText(getIntent().getLongExtra("balanceRmbFroze", 0) + getString(R.string.yuan));
    }
}
