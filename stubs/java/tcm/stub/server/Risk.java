/*
 * Part of the stand-in for the app's backend server (see StubServer): the gastric risk assessment
 * (diagnosis/riskUserAnswers: a user's last record, a new record, the assessment) and the
 * follow-up visits the medication form commits (POST diagnosis/followups, which also sends the
 * user a system message about the visit). The list, get and change of both kinds are answered by
 * Diagnoses. The questionnaire page posts to the same paths: its answers are "answerContent", a
 * JSON object of question -> chosen option, "0" for no.
 * The assessment's result is a plain stand-in for the server's model, computed from those answers:
 * each answer other than "0" is a risk factor; 0-1 factors is low risk, 2-3 medium, more high.
 */
package tcm.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;

final class Risk implements StubServer.Area {

    private static final String ANSWERS = "diagnosis/riskUserAnswers";

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        if (call.route.equals("GET " + ANSWERS + "/lastRecord")) {
            JSONArray list = server.riskAnswers.page(call.user,
                    Collections.singletonMap("cateIdIn", call.query.getOrDefault("cateId", ""))).getJSONArray("list");
            // No record yet: an answer without data.
            call.reply(200, 0, "", list.length() == 0 ? null : list.get(0).toString());
        } else if (call.route.equals("POST " + ANSWERS)) {
            call.ok(server.riskAnswers.add(call.user, call.body.put("status", call.body.optInt("status"))
                    .put("appType", 1)));
        } else if (call.route.equals("POST diagnosis/followups")) {
            JSONObject visit = server.followups.add(call.user, call.body.put("appType", 1));
            server.notifications.add(call.user, new JSONObject().put("cateId", 4).put("cateCode", "FOLLOWUP")
                    .put("objId", visit.getInt("id")).put("visited", false)
                    .put("summary", "随访 " + visit.getString("title") + " 已保存，点击可修改用药信息"))
                    .put("title", "随访已记录");
            call.ok(visit);
        } else {
            String id = call.after("PATCH " + ANSWERS + "/");
            JSONObject record = id == null ? null : server.riskAnswers.get(id);
            if (record != null && call.body.optInt("status") == 1) {
                // Assessed: the result goes into the change, which Diagnoses makes.
                call.body.put("result", assess(call.body.optString("answerContent",
                        record.optString("answerContent"))));
            }
            return false;
        }
        return true;
    }

    private static String assess(String answerContent) throws JSONException {
        int factors = 0;
        JSONObject answers = new JSONObject(answerContent.isEmpty() ? "{}" : answerContent);
        for (Iterator<String> keys = answers.keys(); keys.hasNext(); ) {
            if (!answers.getString(keys.next()).equals("0")) {
                factors++;
            }
        }
        return (factors <= 1 ? "低风险" : factors <= 3 ? "中风险" : "高风险") + "（风险因素 " + factors + " 项）";
    }
}
