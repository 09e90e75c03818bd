/*
 * Static helpers for tests to write and read the StubServer's record stores and wallets directly,
 * the way the diagnosis screens' requests would fill them. Every access is synchronized on the
 * server instance, so it is serialized with any other code that locks that same object.
 */
package tcm.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

/** Tests put records into the stand-in's Records as the diagnosis screens would have created them. */
public final class StubRecords {

    /**
     * Only static helpers, so it is never instantiated.
     */
    private StubRecords() {
    }

    /** kind: evaluators, sounds, answers, pulses, fourDiagnoses or notifications. */
    private static Records of(StubServer server, String kind) {
        // Any other kind, including a misspelt one, falls through to fourDiagnoses.
        return kind.equals("evaluators") ? server.evaluators : kind.equals("sounds") ? server.sounds
                : kind.equals("answers") ? server.answers : kind.equals("pulses") ? server.pulses
                : kind.equals("notifications") ? server.notifications : server.fourDiagnoses;
    }

    /** Keeps the record for the user; returns it with its id and title. */
    public static JSONObject add(StubServer server, String kind, int userId, JSONObject record) throws JSONException {
        synchronized (server) {
            // The owner is passed as an object holding only the user id, {"id": userId}.
            return of(server, kind).add(new JSONObject().put("id", userId), record);
        }
    }

    /** The record of that kind and id, or null. */
    public static JSONObject get(StubServer server, String kind, int id) {
        synchronized (server) {
            return of(server, kind).get(String.valueOf(id));
        }
    }

    /** Pays the user of that mobile an income of so many yuan, as the backend does (nothing in the app creates income). */
    public static void payIncome(StubServer server, String mobile, long amount) throws JSONException {
        synchronized (server) {
            // The user is looked up by mobile; an unregistered mobile passes null on to
            // Wallet.pay.
            Wallet.pay(server, server.usersByMobile.get(mobile), amount);
        }
    }
}
