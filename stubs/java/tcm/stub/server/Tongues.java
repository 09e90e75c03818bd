/*
 * Part of the stand-in for the app's backend server (see StubServer): tongue evaluations
 * ("POST diagnosis/evaluators/tongues", "GET diagnosis/evaluators/rsp{rspId}"; the list, get and
 * change of evaluators are answered by Diagnoses).
 * The tongue analysis is a model no package here serves. This stand-in computes its result from
 * the colours of the uploaded picture alone: the share of red-pink (tongue-like) pixels decides
 * whether a tongue is seen (labelAccuracy is that share in percent, -1 when under a fifth); their
 * mean colour names the tongue colour, the light pixels the coating. It is no diagnosis.
 * Each evaluation adds a diagnosis message (cateId 1, cateCode TONGUE) for its user.
 */
package tcm.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

final class Tongues implements StubServer.Area {

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        String rspId = call.after("GET diagnosis/evaluators/rsp");
        if (rspId != null) {
            // Each evaluation's response takes the evaluation's own number.
            JSONObject record = server.evaluators.get(rspId);
            if (record == null || record.getInt("userId") != call.user.getInt("id")) {
                call.reply(404, 404, "记录不存在", null);
            } else {
                call.ok(record);
            }
            return true;
        }
        if (!call.route.equals("POST diagnosis/evaluators/tongues")) {
            return false;
        }
        String url = call.body.optString("tongue_image");
        String served = server.url() + "files/";
        byte[] picture = url.startsWith(served) ? server.files.get(url.substring(served.length())) : null;
        if (picture == null) {
            call.fail("舌象图片不存在");
            return true;
        }
        JSONObject content = analyse(ImageIO.read(new ByteArrayInputStream(picture)));
        int accuracy = content.optInt("accuracy", -1);
        content.remove("accuracy");
        JSONObject record = server.evaluators.add(call.user, new JSONObject().put("request", call.body.toString())
                .put("poster", url).put("rspKind", "tongue").put("rspCompleted", true).put("operKind", 1)
                .put("rspContent", content.toString()).put("labelAccuracy", String.valueOf(accuracy))
                .put("verified", accuracy > 0));
        record.put("rspId", record.getInt("id")).put("updatedTime", record.getLong("createdTime"));
        server.notifications.add(call.user, new JSONObject().put("cateId", 1).put("cateCode", "TONGUE")
                .put("cateTitle", "诊断消息").put("objId", record.getInt("id")).put("visited", false)
                .put("summary", accuracy > 0 ? "舌象分析结果：" + content.getString("舌色") + "，" + content.getString("苔色")
                        : "未能识别舌象，请重新拍摄"))
                .put("title", "舌诊 " + record.getString("title"));
        call.ok(record);
        return true;
    }

    /** The five findings with "accuracy" (percent of tongue-like pixels), or {status} when none is seen. */
    private static JSONObject analyse(BufferedImage image) throws JSONException {
        long[] tongue = new long[4];
        int samples = 0, white = 0, yellow = 0;
        int step = image == null ? 1 : Math.max(1, (int) Math.sqrt(image.getWidth() * (double) image.getHeight() / 10000));
        for (int y = 0; image != null && y < image.getHeight(); y += step) {
            for (int x = 0; x < image.getWidth(); x += step) {
                int rgb = image.getRGB(x, y);
                int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
                samples++;
                if (r > 90 && r > g + 40 && r > b + 30) {
                    tongue[0]++;
                    tongue[1] += r;
                    tongue[2] += g;
                    tongue[3] += b;
                } else if (r > 170 && g > 140 && b < g - 40) {
                    yellow++;
                } else if (Math.min(r, Math.min(g, b)) > 180 && Math.max(r, Math.max(g, b)) - Math.min(r, Math.min(g, b)) < 40) {
                    white++;
                }
            }
        }
        if (samples == 0 || tongue[0] * 5 < samples) {
            return new JSONObject().put("status", "未识别到舌象");
        }
        double pale = (tongue[2] + tongue[3]) / 2.0 / tongue[1];
        int colour = pale > 0.6 ? 0 : pale > 0.4 ? 1 : pale > 0.25 ? 2 : 3;
        String[] colours = {"淡白舌", "淡红舌", "红舌", "绛舌"};
        String[] meanings = {"多主气血两虚、阳虚", "气血调和，多属正常", "多主热证", "多主热入营血或阴虚火旺"};
        return new JSONObject().put("accuracy", (int) (tongue[0] * 100 / samples))
                .put("舌色", colours[colour])
                .put("舌形", tongue[0] * 10 > samples * 6L ? "胖大舌" : "正常舌形")
                .put("苔色", yellow > white ? "黄苔" : "白苔")
                .put("苔质", (yellow + white) * 100 > samples * 15L ? "厚苔" : "薄苔")
                .put("临床意义", meanings[colour] + (yellow > white ? "；黄苔主里证、热证" : ""));
    }
}
