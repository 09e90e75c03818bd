/*
 * Part of the stand-in for the app's backend server (see StubServer): the voice records (ting).
 * "POST diagnosis/sounds" keeps {soundType, soundUrl, soundLength, addSrc} as a record of the
 * signed-in user in server.sounds; Diagnoses lists, reads and changes them.
 */
package tcm.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

final class Sounds implements StubServer.Area {

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        if (!call.route.equals("POST diagnosis/sounds")) {
            return false;
        }
        JSONObject body = call.body;
        call.ok(server.sounds.add(call.user, new JSONObject().put("soundType", body.optInt("soundType", 1))
                .put("soundUrl", body.getString("soundUrl")).put("soundLength", body.optInt("soundLength"))
                .put("addSrc", body.optString("addSrc"))));
        return true;
    }
}
