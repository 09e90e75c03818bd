/*
 * Part of the stand-in for the app's backend server (see StubServer): a four-diagnose,
 * "POST diagnosis/fourDiagnoses" with the ids of the user's tongue, voice, questionnaire and pulse
 * records (-1 = none), kept as a record of the user. The combined result is a model no package
 * serves; this stand-in computes a plain one from the records sent: 舌象 is the tongue record's
 * own analysis, 胃寒胃火 reads its tongue and coat colours (red or yellow: 胃火; pale or white:
 * 胃寒; else 平和), and 辨证 names the document number of each record it rests on.
 */
package tcm.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

final class FourDiagnoses implements StubServer.Area {

    private static final String NONE = "未选择";

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        if (!call.route.equals("POST diagnosis/fourDiagnoses")) {
            return false;
        }
        String[] keys = {"reqTongueId", "reqSoundId", "reqQuestionId", "reqQieId"};
        Records[] kinds = {server.evaluators, server.sounds, server.answers, server.pulses};
        String[] names = {"望诊", "闻诊", "问诊", "切诊"};
        JSONObject record = new JSONObject();
        JSONObject basis = new JSONObject();
        JSONObject[] used = new JSONObject[4];
        for (int i = 0; i < 4; i++) {
            int id = call.body.optInt(keys[i], -1);
            used[i] = id == -1 ? null : kinds[i].get(String.valueOf(id));
            if (id != -1 && (used[i] == null || used[i].getInt("userId") != call.user.getInt("id"))) {
                call.fail(names[i] + "记录不存在");
                return true;
            }
            record.put(keys[i], id);
            basis.put(names[i], used[i] == null ? NONE : used[i].optString("title"));
        }
        JSONObject tongue = used[0] == null ? null : parse(used[0].optString("rspContent"));
        if (tongue == null) {
            tongue = new JSONObject().put("舌象", used[0] == null ? NONE : "未分析");
        }
        String colours = tongue.optString("舌色") + tongue.optString("苔色");
        String stomach = colours.matches(".*[红黄].*") ? "胃火" : colours.matches(".*[淡白].*") ? "胃寒" : "平和";
        JSONObject result = new JSONObject()
                .put("bianzheng", part(basis))
                .put("weihanWeihuo", part(new JSONObject().put("胃寒胃火", stomach)))
                .put("tongue", part(tongue));
        record.put("addSrc", call.body.optString("addSrc")).put("status", 1).put("result", result.toString());
        call.ok(server.fourDiagnoses.add(call.user, record));
        return true;
    }

    /** One part of the result: a JSON string whose rspContent is a JSON string of name → value. */
    private static String part(JSONObject content) throws JSONException {
        return new JSONObject().put("rspContent", content.toString()).toString();
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
    }
}
