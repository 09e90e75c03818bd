/*
 * Part of the stand-in for the app's backend server (see StubServer): the signed-in user's own
 * account — profile details, mobile number, real-name authentication — and the feedback users
 * send. The identity check behind real-name authentication (a registry no package serves) is a
 * plain stand-in: any name with a number of 17 digits and a digit or X is accepted.
 */
package tcm.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

final class Profile implements StubServer.Area {

    /** The profile keys a user may change; "ext" is merged key by key. */
    private static final List<String> DETAILS = Arrays.asList("nickName", "sex", "height", "weight",
            "bloodType", "avater", "birthday", "areaId", "areaTitle", "ext");

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        JSONObject user = call.user;
        JSONObject body = call.body;
        if (call.route.equals("PATCH accounts/users/me/details")
                || call.route.equals("PATCH accounts/users/" + user.getInt("id") + "/details")) {
            for (String key : DETAILS) {
                if (body.has(key) && key.equals("ext")) {
                    Records.patch(user.getJSONObject("ext"), body.getJSONObject("ext"));
                } else if (body.has(key)) {
                    user.put(key, body.get(key));
                }
            }
            call.ok(user);
        } else if (call.route.equals("PATCH accounts/users/me/mobile")) {
            String mobile = body.getString("mobile");
            if (server.usersByMobile.containsKey(mobile)) {
                call.fail("该手机号已注册");
            } else if (server.takeSmsCode(call, mobile, body.getString("smsCode"))) {
                server.usersByMobile.remove(user.getString("mobile"));
                server.usersByMobile.put(mobile, user.put("mobile", mobile).put("username", mobile));
                call.ok(user);
            }
        } else if (call.route.equals("POST accounts/users/me/realNameAuth")) {
            String card = body.getString("idCard");
            if (!card.matches("\\d{17}[0-9X]")) {
                call.fail("身份证号码格式错误");
            } else {
                call.ok(user.put("verified", true).put("realName", body.getString("realName")));
            }
        } else if (call.route.equals("POST info/feedbacks")) {
            if (body.optString("content").trim().isEmpty()) {
                call.fail("反馈内容不能为空");
            } else {
                call.ok(server.feedbacks.add(user, body));
            }
        } else {
            return server.feedbacks.answer(call, "info/feedbacks");
        }
        return true;
    }
}
