/*
 * Sets up the income list and starts its first load at offset 0. Paging, row text and error toasts
 * all come from WalletRows.Incomes, which registers itself as the list's refresh listener.
 */
package com.rennevan.common.wallet;

import android.os.Bundle;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.ui.titlebar.TitleBar;
import com.lorrano.chinese.medicine.R;

/**
 * 收入明细: the user's income, ten a page; pulling up adds the next page.
 */
public class TCMWalletIncomeActivity extends TCMWalletActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tcm_wallet_income);
        new TitleBar(this, getWindow().getDecorView()).setTitle(getString(R.string.incomeRecord));
        new WalletRows.Incomes((XXPullToRefreshRecyclerView) findViewById(R.id.listIncome)).onPullDownToRefresh(null);
    }
}
