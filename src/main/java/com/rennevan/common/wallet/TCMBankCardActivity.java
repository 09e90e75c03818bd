/*
 * Lists the user's bank cards and adds new ones. onCreate loads the first page. The add button
 * validates the number and posts holder and number as JSON. On success, message 0 clears the
 * number field and reloads the list from offset 0. The listener carries handler, so that follow-up
 * runs through doHandleMessage rather than inside the request callback.
 */
package com.rennevan.common.wallet;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.ui.titlebar.TitleBar;
import com.common.util.CommonUtil;
import com.common.wallet.util.BankCardUtil;
import com.common.wallet.view.BankTextAndEditLayout;
import com.lorrano.chinese.medicine.R;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.network.TCMRequestHandler;
import com.rennevan.common.network.TCMRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡管理: the user's bank cards, and a card added by holder and number (a number that fails
 * BankCardUtil's check is not sent).
 */
public class TCMBankCardActivity extends TCMBankActivity implements View.OnClickListener {

    private WalletRows.Cards cards;
    private BankTextAndEditLayout cardUser;
    private BankTextAndEditLayout cardNumber;
    private TCMRequestHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_tcm_bank);
        new TitleBar(this, getWindow().getDecorView()).setTitle(getString(R.string.bankManage));
        cards = new WalletRows.Cards((XXPullToRefreshRecyclerView) findViewById(R.id.listBank));
        // null is fine here because the pull-down handler never reads its list argument; it just
        // requests offset 0.
        cards.onPullDownToRefresh(null);
        cardUser = (BankTextAndEditLayout) findViewById(R.id.btBankCardUser);
        cardNumber = (BankTextAndEditLayout) findViewById(R.id.btBankCardNumber);
        findViewById(R.id.btnAddBank).setOnClickListener(this);
        handler = new TCMRequestHandler(this) {
            @Override
            public void doHandleMessage(Message msg) {
                if (msg.what == 0) {
                    cardNumber.setRightEditText("");
                    cards.onPullDownToRefresh(null);
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Only the number is checked. The holder name is sent as typed (trimmed) and may be empty.
        String number = cardNumber.getInputText().trim();
        if (!BankCardUtil.isValidBankCard(number)) {
            CommonUtil.showToast(this, getString(R.string.bankCardInvalid));
            return;
        }
        try {
            String body = new JSONObject().put("accName", cardUser.getInputText().trim()).put("accNo", number).toString();
            new TCMPostRequest(this, ApiUrl.getBaseUrl() + "wallet/bankCards", body, new TCMRequestListener(this, handler) {
                @Override
                public void doSuccess(JsonResult result) {
                    // Sends what 0, the only value doHandleMessage acts on, which clears the
                    // number and reloads the cards.
                    mHandler.sendEmptyMessage(0);
                }
            }).startAsync();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
