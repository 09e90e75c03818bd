/*
 * Part of the stand-in for the app's backend server (see StubServer): the user's wallet. The code
 * names no paths for it, so these are plain ones of the same shape as the others: the user's bank
 * cards ("GET wallet/bankCards/my", "POST wallet/bankCards" {accName, accNo}), income ("GET
 * wallet/incomes/my") and withdrawals ("POST wallet/withdrawals" {bankCardId, amount}, in yuan).
 * The balance lives on the user (balanceRmb); a withdrawal moves its amount to balanceRmbFroze,
 * where it stays, as the stand-in has no bank to pay it out. Nothing in the app creates income:
 * the backend pays it (pay, which tests call).
 */
package tcm.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

final class Wallet implements StubServer.Area {

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        JSONObject user = call.user;
        if (call.route.equals("GET wallet/bankCards/my")) {
            call.ok(server.bankCards.page(user, call.query));
        } else if (call.route.equals("POST wallet/bankCards")) {
            call.ok(server.bankCards.add(user, new JSONObject().put("accName", call.body.optString("accName"))
                    .put("accNo", call.body.getString("accNo"))));
        } else if (call.route.equals("GET wallet/incomes/my")) {
            call.ok(server.incomes.page(user, call.query));
        } else if (call.route.equals("POST wallet/withdrawals")) {
            JSONObject card = server.bankCards.get(call.body.optString("bankCardId"));
            long amount = call.body.optLong("amount");
            long balance = user.getLong("balanceRmb");
            if (card == null || card.getInt("userId") != user.getInt("id")) {
                call.fail("请选择银行卡");
            } else if (amount <= 0) {
                call.fail("请输入提现金额");
            } else if (amount > balance) {
                call.fail("提现金额不能超过余额");
            } else {
                user.put("balanceRmb", balance - amount).put("balanceRmbFroze", user.getLong("balanceRmbFroze") + amount);
                call.ok(server.withdrawals.add(user, new JSONObject().put("bankCardId", card.getInt("id")).put("amount", amount)));
            }
        } else {
            return false;
        }
        return true;
    }

    /** Pays the user an income of that many yuan into the balance. */
    static void pay(StubServer server, JSONObject user, long amount) throws JSONException {
        server.incomes.add(user, new JSONObject().put("amount", amount).put("userMobile", user.getString("mobile")));
        user.put("balanceRmb", user.getLong("balanceRmb") + amount);
    }
}
