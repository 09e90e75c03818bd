/*
 * Part of the stand-in for the app's backend server (see StubServer): one request as the areas of
 * the stand-in see it, with the caller's user and the ways to answer it.
 */
package tcm.stub.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Call {

    final HttpExchange exchange;
    /** "METHOD path", the path without the leading "/apiv1/". */
    final String route;
    final Map<String, String> query = new HashMap<>();
    final byte[] raw;
    /** The body as JSON, an empty object when it is none, null when it is broken JSON. */
    final JSONObject body;
    /** The user whose token the Authorization header carries; null when none. */
    JSONObject user;

    Call(HttpExchange exchange, String route, byte[] raw) throws IOException {
        this.exchange = exchange;
        this.route = route;
        this.raw = raw;
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        JSONObject json;
        try {
            json = text.startsWith("{") ? new JSONObject(text) : new JSONObject();
        } catch (JSONException e) {
            json = null;
        }
        body = json;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    /** The part of the route after the prefix ("GET diagnosis/sounds/" gives the id), or null. */
    String after(String prefix) {
        return route.startsWith(prefix) && route.length() > prefix.length() && route.indexOf('/', prefix.length()) < 0
                ? route.substring(prefix.length()) : null;
    }

    void ok(Object data) throws IOException {
        reply(200, 0, "", data.toString());
    }

    void fail(String message) throws IOException {
        reply(200, 1, message, null);
    }

    void reply(int status, int code, String message, String data) throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("message", message);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        send(status, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
