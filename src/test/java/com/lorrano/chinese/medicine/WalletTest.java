/*
 * Tests the wallet and bank screens against a server that starts fresh for each test, with MOBILE
 * logged in during setup. Income is seeded on the server through StubRecords.payIncome before a
 * screen is opened. Screens are then opened by tapping an entry on the user centre and starting
 * the recorded intent, or by an in-app action name. The helpers unwrap the pull-to-refresh list to
 * its RecyclerView, read rows by binding them to a fresh holder, and read or type the right-hand
 * text of the bank views. Later screens must show the server's state left by earlier steps: cards
 * added, balances frozen, income paged.
 */
package com.lorrano.chinese.medicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.wallet.view.BankTextAndEditLayout;
import com.common.wallet.view.BankTwoTextView;
import com.rennevan.common.wallet.TCMBankCardActivity;
import com.rennevan.common.wallet.TCMMyWalletActivity;
import com.rennevan.common.wallet.TCMWalletIncomeActivity;
import com.rennevan.common.wallet.TCMWithdrawDepositActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tcm.stub.server.StubRecords;
import tcm.stub.server.StubServer;

/** The wallet and bank screens the user centre opens: balance, cards, income pages, withdrawals. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    /**
     * The same number is used to log in and to seed income, so seeded records belong to the
     * logged-in account.
     */
    private static final String MOBILE = "13800138000";
    /**
     * The accepted card number; the number typed first differs only in its last digit and is
     * rejected.
     */
    private static final String CARD = "6222021001122334458";

    /**
     * A fresh server for each test, stopped after it.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppDriver.startServer();
        AppDriver.grantStartPermissions();
        AppDriver.login(server, MOBILE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The main screen on the user centre tab, its stored profile shown. */
    private MainActivity userCentre() throws Exception {
        MainActivity main = AppDriver.start(new Intent(AppDriver.app(), MainActivity.class));
        // Switches to the user centre tab, then waits up to 5 s until tvPhone starts with 138, the
        // start of MOBILE.
        main.findViewById(R.id.taHealthRecord).performClick();
        assertTrue(AppDriver.waitFor(() -> ((TextView) main.findViewById(R.id.tvPhone))
                .getText().toString().startsWith("138"), 5000));
        return main;
    }

    /**
     * T is taken from the assignment, so a wrong target type fails with a ClassCastException where
     * the result is stored. The started intent is awaited for up to 2000 ms.
     */
    private static <T extends Activity> T open(Activity from, int entry) throws Exception {
        from.findViewById(entry).performClick();
        return AppDriver.start(AppDriver.nextStarted(from, 2000));
    }

    /**
     * The action is appended to the app's package prefix, so "bank" becomes
     * com.lorrano.chinese.medicine.bank; setPackage keeps resolution inside the app.
     */
    private static <T extends Activity> T open(String action) throws Exception {
        return AppDriver.start(new Intent("com.lorrano.chinese.medicine." + action).setPackage(AppDriver.app().getPackageName()));
    }

    /**
     * The adapter lives on the inner RecyclerView, not on the pull-to-refresh wrapper.
     */
    private static RecyclerView list(Activity activity, int id) {
        return ((XXPullToRefreshRecyclerView) activity.findViewById(id)).getRefreshableView();
    }

    /** The texts of row n as the list shows them. */
    private static String row(RecyclerView list, int n) {
        // A new holder with view type 0, bound under a detached FrameLayout, reads row n whether
        // or not that row is laid out. The result is left text, a bar, then right text, such as
        // CARD| when the right text is empty.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(new FrameLayout(list.getContext()), 0);
        list.getAdapter().bindViewHolder(holder, n);
        BankTwoTextView row = (BankTwoTextView) holder.itemView;
        return row.getLeftText() + "|" + row.getRightText();
    }

    private static String text(Activity activity, int id) {
        // Reads the right-hand text of a BankTwoTextView, where amounts such as 100元 are shown.
        return ((BankTwoTextView) activity.findViewById(id)).getRightText();
    }

    /**
     * Sets the right-hand edit text of a BankTextAndEditLayout, as typing would.
     */
    private static void type(Activity activity, int id, String text) {
        ((BankTextAndEditLayout) activity.findViewById(id)).setRightEditText(text);
    }

    @Test
    public void userCentreOpensWalletIncomeWithdrawAndBankScreens() throws Exception {
        // 100 income is paid before the user centre opens, and the login is repeated after
        // seeding.
        StubRecords.payIncome(server, MOBILE, 100);
        AppDriver.login(server, MOBILE);
        MainActivity main = userCentre();

        TCMMyWalletActivity wallet = open(main, R.id.frWalletDifference);
        // The seeded 100 shows as the balance, with nothing frozen.
        assertEquals("100元", text(wallet, R.id.tvBalance));
        assertEquals("0元", text(wallet, R.id.tvBalanceFroze));
        AppDriver.screenshot(wallet, "wallet");

        TCMWalletIncomeActivity income = open(main, R.id.frWalletIncome);
        RecyclerView incomes = list(income, R.id.listIncome);
        // The income list waits for its single row, whose right text shows +100元.
        assertTrue(AppDriver.waitFor(() -> incomes.getAdapter().getItemCount() == 1, 5000));
        assertTrue(row(incomes, 0).endsWith("|+100元"));
        AppDriver.screenshot(income, "wallet_income");

        TCMWithdrawDepositActivity withdraw = open(main, R.id.taWalletWithdraw);
        assertTrue(AppDriver.waitFor(() -> "100元".equals(text(withdraw, R.id.tvBalance)), 5000));
        AppDriver.screenshot(withdraw, "wallet_withdraw");

        TCMBankCardActivity bank = open(main, R.id.frBankManage);
        // No card has been added, so the bank list is empty.
        assertEquals(0, list(bank, R.id.listBank).getAdapter().getItemCount());
        AppDriver.screenshot(bank, "wallet_bank");
    }

    @Test
    public void aCardIsAddedOnlyWhenItsNumberPassesTheCheck() throws Exception {
        TCMBankCardActivity bank = open("bank");
        RecyclerView cards = list(bank, R.id.listBank);
        // The first number is rejected with the bankCardInvalid toast; the list stays empty until
        // CARD is typed.
        type(bank, R.id.btBankCardUser, "张三");
        type(bank, R.id.btBankCardNumber, "6222021001122334450");
        bank.findViewById(R.id.btnAddBank).performClick();
        assertEquals(bank.getString(R.string.bankCardInvalid), ShadowToast.getTextOfLatestToast());

        type(bank, R.id.btBankCardNumber, CARD);
        bank.findViewById(R.id.btnAddBank).performClick();
        assertTrue(AppDriver.waitFor(() -> cards.getAdapter().getItemCount() == 1, 5000));
        // The added card's row shows CARD on the left and nothing on the right.
        assertEquals(CARD + "|", row(cards, 0));

        // A newly opened bank screen lists the card again, so the card was stored beyond the first
        // screen.
        RecyclerView again = list(open("bank"), R.id.listBank);
        assertTrue(AppDriver.waitFor(() -> again.getAdapter().getItemCount() == 1, 5000));
    }

    @Test
    public void incomePagesTenAtATimeNewestFirst() throws Exception {
        // Incomes of 1 to 12 are paid in order, so the newest one is 12.
        for (int amount = 1; amount <= 12; amount++) {
            StubRecords.payIncome(server, MOBILE, amount);
        }
        Activity income = open("walletIncome");
        XXPullToRefreshRecyclerView pull = (XXPullToRefreshRecyclerView) income.findViewById(R.id.listIncome);
        RecyclerView incomes = pull.getRefreshableView();
        // The first page holds 10 rows, newest first, so row 0 reads +12元.
        assertTrue(AppDriver.waitFor(() -> incomes.getAdapter().getItemCount() == 10, 5000));
        assertTrue(row(incomes, 0).endsWith("|+12元"));

        // The load-more callback is called directly rather than by a gesture; it adds the last 2
        // rows, and row 11 is the oldest, +1元.
        pull.onBGARefreshLayoutBeginLoadingMore(pull);
        assertTrue(AppDriver.waitFor(() -> incomes.getAdapter().getItemCount() == 12, 5000));
        assertTrue(row(incomes, 11).endsWith("|+1元"));

        // Refreshing reloads only the first page, dropping back from 12 rows to 10.
        pull.onBGARefreshLayoutBeginRefreshing(pull);
        assertTrue(AppDriver.waitFor(() -> incomes.getAdapter().getItemCount() == 10, 5000));
    }

    @Test
    public void aWithdrawalToAPickedCardFreezesItsAmountOutOfTheBalance() throws Exception {
        // 100 is paid and CARD is added before the withdraw screen opens, so it has a balance and
        // one card to pick.
        StubRecords.payIncome(server, MOBILE, 100);
        TCMBankCardActivity bank = open("bank");
        type(bank, R.id.btBankCardNumber, CARD);
        bank.findViewById(R.id.btnAddBank).performClick();
        assertTrue(AppDriver.waitFor(() -> list(bank, R.id.listBank).getAdapter().getItemCount() == 1, 5000));

        TCMWithdrawDepositActivity withdraw = open("withdrawDeposit");
        RecyclerView cards = list(withdraw, R.id.listBank);
        // Both the card list and the balance must be loaded before a card is picked.
        assertTrue(AppDriver.waitFor(() -> cards.getAdapter().getItemCount() == 1
                && "100元".equals(text(withdraw, R.id.tvBalance)), 5000));
        AppDriver.screenshot(withdraw, "wallet_withdraw_card");
        // getChildAt needs the row to be laid out, which the wait above ensures.
        cards.getChildAt(0).performClick();
        type(withdraw, R.id.btWithdrawAmount, "30");
        withdraw.findViewById(R.id.btnWithdraw).performClick();
        // Withdrawing 30 of 100 leaves a balance of 70, and the tip dialog shows
        // applyWithdrawDepositSuccess.
        assertTrue(AppDriver.waitFor(() -> "70元".equals(text(withdraw, R.id.tvBalance)), 5000));
        assertEquals(withdraw.getString(R.string.applyWithdrawDepositSuccess),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTip)).getText().toString());

        TCMMyWalletActivity wallet = open(userCentre(), R.id.frWalletDifference);
        // The wallet then shows 70 available and the 30 frozen, which is 100 − 30 and 30.
        assertEquals("70元", text(wallet, R.id.tvBalance));
        assertEquals("30元", text(wallet, R.id.tvBalanceFroze));
    }
}
