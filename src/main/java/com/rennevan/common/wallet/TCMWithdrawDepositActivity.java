/*
 * Withdraws money to a chosen card. onResume reloads the card list and the balance. The card list
 * runs in picking mode, so a tap marks the target card, and the withdraw button posts the card id
 * and amount. Results come back on handler: what 1 carries the balance to show, and what 2 means
 * the withdrawal went through, so the field is cleared, a tip is shown and the balance is read
 * again.
 */
package com.rennevan.common.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.ui.dialog.TipDialog;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.ui.titlebar.TitleBar;
import com.common.util.data.SharedPreferencesCtrl;
import com.common.wallet.data.BankData;
import com.common.wallet.view.BankTextAndEditLayout;
import com.common.wallet.view.BankTwoTextView;
import com.lorrano.chinese.medicine.R;
import com.rennevan.common.data.TCMPersionInfoData;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.network.TCMRequestHandler;
import com.rennevan.common.network.TCMRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现: an amount in whole yuan, out of the balance, to one of the user's bank cards (picked from
 * the list; add card opens 银行卡管理). The balance is read afresh each time the screen shows, and
 * kept as the stored profile the user centre reads.
 */
public class TCMWithdrawDepositActivity extends TCMWalletActivity implements View.OnClickListener {

    private WalletRows.Cards cards;
    private BankTwoTextView balance;
    private BankTextAndEditLayout amount;
    private TCMRequestHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tcm_withdraw_deposit);
        new TitleBar(this, getWindow().getDecorView()).setTitle(getString(R.string.withdrawDeposit));
        cards = new WalletRows.Cards((XXPullToRefreshRecyclerView) findViewById(R.id.listBank));
        // picking has to be on before rows are bound, since onBindViewHolder attaches the tap
        // listener only when it is set.
        cards.rows().picking = true;
        balance = (BankTwoTextView) findViewById(R.id.tvBalance);
        amount = (BankTextAndEditLayout) findViewById(R.id.btWithdrawAmount);
        findViewById(R.id.btnWithdraw).setOnClickListener(this);
        findViewById(R.id.btnAddBank).setOnClickListener(this);
        handler = new TCMRequestHandler(this) {
            @Override
            public void doHandleMessage(Message msg) {
                if (msg.what == 1) {
                    balance.setRightText(msg.obj + getString(R.string.yuan));
                } else if (msg.what == 2) {
                    amount.setRightEditText("");
                    TipDialog tip = new TipDialog(TCMWithdrawDepositActivity.this);
                    tip.setTipText(getString(R.string.applyWithdrawDepositSuccess));
                    tip.showDialog();
                    // The balance is read again after a withdrawal because the server has changed
                    // it; the card list and the picked card are left as they are.
                    loadBalance();
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also covers coming back from the add-card screen, so a new card shows
        // without a pull. replaceItems also clears any earlier pick.
        cards.onPullDownToRefresh(null);
        loadBalance();
    }

    private void loadBalance() {
        new TCMGetRequest(this, ApiUrl.getBaseUrl() + "accounts/users/me", new TCMRequestListener(this, handler) {
            @Override
            public void doSuccess(JsonResult result) {
                String me = result.getString("data");
                // The whole user JSON is stored under api_user_myinfo in the tcmLogin preferences
                // before the balance is pulled out, so screens reading that key see the fresh
                // values.
                new SharedPreferencesCtrl(mContext, "tcmLogin").put("api_user_myinfo", me);
                // The balanceRmb value becomes msg.obj, which the what 1 branch prints with the
                // yuan string appended.
                mHandler.obtainMessage(1, new TCMPersionInfoData(me).balanceRmb).sendToTarget();
            }
        }).startAsync();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAddBank) {
            startActivity(new Intent("com.lorrano.chinese.medicine.bank").setPackage(getPackageName()));
            return;
        }
        // With no card picked this is null, and the id sent is then 0.
        BankData card = cards.rows().picked();
        String text = amount.getInputText().trim();
        try {
            String body = new JSONObject().put("bankCardId", card == null ? 0 : card.id)
                    .put("amount", text.matches("\\d{1,15}") ? Long.parseLong(text) : 0).toString();
            new TCMPostRequest(this, ApiUrl.getBaseUrl() + "wallet/withdrawals", body, new TCMRequestListener(this, handler) {
                @Override
                public void doSuccess(JsonResult result) {
                    mHandler.sendEmptyMessage(2);
                }
            }).startAsync();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
