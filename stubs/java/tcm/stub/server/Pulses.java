/*
 * Part of the stand-in for the app's backend server (see StubServer): pulse records and the
 * 28-pulse profile. "POST diagnosis/pulses" keeps what the app sends as a record; with
 * fetchRsp=1 it also answers an analysis. The real pulse analysis is a model no package here
 * serves, so this one is a plain stand-in: it counts the beats in the red trace sent (rises
 * through its mean) over the take's length, and names the pulse by that rate alone
 * (under 60 a minute 迟脉, up to 90 平脉, up to 120 数脉, above that 疾脉).
 * "GET info/sysinfo/codes/SYS_PULSES_PROFILE" answers the labels the app offers: the groups of
 * the take (finger, hand), the 28 pulses and the pairs of them that exclude each other.
 */
package tcm.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

final class Pulses implements StubServer.Area {

    private static final String PROFILE = "{\"all\":[\"总按\",\"单按\",\"左手\",\"右手\","
            + "\"浮\",\"沉\",\"迟\",\"数\",\"滑\",\"涩\",\"虚\",\"实\",\"长\",\"短\",\"洪\",\"微\",\"紧\",\"缓\","
            + "\"弦\",\"芤\",\"革\",\"牢\",\"濡\",\"弱\",\"散\",\"细\",\"伏\",\"动\",\"促\",\"结\",\"代\",\"疾\"],"
            + "\"conflict\":[[\"浮\",\"沉\"],[\"迟\",\"数\"],[\"迟\",\"疾\"],[\"滑\",\"涩\"],[\"虚\",\"实\"],"
            + "[\"长\",\"短\"],[\"洪\",\"细\"],[\"紧\",\"缓\"]],"
            + "\"layout\":[{\"title\":\"指法\",\"data\":[\"总按\",\"单按\"]},"
            + "{\"title\":\"左右手\",\"data\":[\"左手\",\"右手\"]}]}";

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        if (call.route.equals("GET info/sysinfo/codes/SYS_PULSES_PROFILE")) {
            call.ok(new JSONObject().put("code", "SYS_PULSES_PROFILE").put("value", PROFILE));
        } else if (call.route.equals("POST diagnosis/pulses")) {
            JSONObject record = new JSONObject();
            Records.patch(record, call.body);
            if ("1".equals(call.query.get("fetchRsp"))) {
                record.put("rspContent", analyse(record.optJSONArray("waveData"), record.optInt("mediaLength")).toString());
            }
            call.ok(server.pulses.add(call.user, record));
        } else {
            return false;
        }
        return true;
    }

    /** {error} when the trace can't be read, else {classify, feature}. */
    private static JSONObject analyse(JSONArray wave, int seconds) throws JSONException {
        int n = wave == null ? 0 : wave.length();
        double mean = 0;
        double spread = 0;
        for (int i = 0; i < n; i++) {
            mean += wave.getJSONObject(i).getDouble("r") / n;
        }
        for (int i = 0; i < n; i++) {
            spread = Math.max(spread, Math.abs(wave.getJSONObject(i).getDouble("r") - mean));
        }
        if (n < 2 || seconds <= 0 || spread < 0.5) {
            return new JSONObject().put("error", "脉搏波过短或平直，无法分析，请重新采集");
        }
        // A beat is a rise from below to above the mean, with a margin against noise.
        int beats = 0;
        boolean low = false;
        for (int i = 0; i < n; i++) {
            double r = wave.getJSONObject(i).getDouble("r");
            if (r < mean - spread / 4) {
                low = true;
            } else if (low && r > mean + spread / 4) {
                low = false;
                beats++;
            }
        }
        int rate = beats * 60 / seconds;
        String[] reading = rate < 60 ? new String[]{"迟脉", "脉来迟缓，一息不足四至"}
                : rate <= 90 ? new String[]{"平脉", "一息四至，不快不慢"}
                : rate <= 120 ? new String[]{"数脉", "脉来急促，一息五至以上"}
                : new String[]{"疾脉", "脉来急疾，一息七至以上"};
        return new JSONObject().put("classify", reading[0])
                .put("feature", "脉率约 " + rate + " 次/分：" + reading[1]);
    }
}
