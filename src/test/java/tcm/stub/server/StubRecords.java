package tcm.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

/** Tests put records into the stand-in's Records as the diagnosis screens would have created them. */
public final class StubRecords {

    private StubRecords() {
    }

    /** kind: evaluators, sounds, answers or pulses. Returns the record kept, with its id and title. */
    public static JSONObject add(StubServer server, String kind, int userId, JSONObject record) throws JSONException {
        Records records = kind.equals("evaluators") ? server.evaluators : kind.equals("sounds") ? server.sounds
                : kind.equals("answers") ? server.answers : server.pulses;
        synchronized (server) {
            return records.add(new JSONObject().put("id", userId), record);
        }
    }

    /** The four-diagnose record with that id, or null. */
    public static JSONObject fourDiagnose(StubServer server, int id) {
        synchronized (server) {
            return server.fourDiagnoses.get(String.valueOf(id));
        }
    }
}
