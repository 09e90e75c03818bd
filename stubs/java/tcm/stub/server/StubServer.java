/*
 * Stand-in for the app's backend server (https://server.example/apiv1/...), which can't be had
 * here. A small HTTP server on 127.0.0.1 that keeps its state in memory and answers the paths the
 * app calls with the shape the app reads: {code, message, data}, where data is a JSON string.
 * Its SMS gateway keeps the last code per mobile and prints it, as a phone would show it.
 * Run alone: java -cp <classes>:<android-all.jar> tcm.stub.server.StubServer [port]
 */
package tcm.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class StubServer implements HttpHandler {

    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    private static final int TOKEN_LIFETIME_S = 7200;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, JSONObject> usersByMobile = new HashMap<>();
    private final Map<String, JSONObject> usersByToken = new HashMap<>();
    private int nextId = 1;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this);
        http.start();
    }

    /** Starts a server on the port (0 for a free one). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    /** The root address the app's "tcm.server" setting takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this mobile, as its phone shows it; null if none. */
    public synchronized String lastSmsCode(String mobile) {
        String[] sent = smsCodes.get(mobile);
        return sent == null ? null : sent[0];
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.url());
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/apiv1/", "");
            String route = exchange.getRequestMethod() + " " + path;
            JSONObject body = readBody(exchange);
            synchronized (this) {
                dispatch(exchange, route, body);
            }
        } catch (JSONException e) {
            reply(exchange, 400, 400, e.getMessage(), null);
        } finally {
            exchange.close();
        }
    }

    private void dispatch(HttpExchange exchange, String route, JSONObject body) throws IOException, JSONException {
        if (route.equals("POST accounts/smsCodes")) {
            sendSmsCode(body.getString("mobile"));
            ok(exchange, new JSONObject());
        } else if (route.equals("POST accounts/tokens")) {
            login(exchange, body.getString("mobile"), body.getString("smsCode"));
        } else if (route.equals("POST utils/aliyun/mobileNo")) {
            // The carrier's token names the phone's number (see the gatewayauth stand-in).
            String token = new JSONObject(body.getString("accessToken")).getString("token");
            if (!token.startsWith("tcm-gwauth-")) {
                reply(exchange, 200, 1, "本机号码校验失败", null);
                return;
            }
            String mobile = token.substring("tcm-gwauth-".length());
            ok(exchange, new JSONObject().put("smsCode", sendSmsCode(mobile)).put("mobile", mobile));
        } else {
            JSONObject user = userOf(exchange);
            if (user == null) {
                reply(exchange, 401, 401, "请先登录", null);
            } else if (route.equals("GET accounts/users/me")) {
                ok(exchange, user);
            } else if (route.equals("GET info/userNotifications/me")) {
                ok(exchange, page(notifications(user), query(exchange)));
            } else {
                reply(exchange, 404, 404, "no such path: " + route, null);
            }
        }
    }

    private String sendSmsCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[sms] to " + mobile + ": 验证码 " + code);
        return code;
    }

    private void login(HttpExchange exchange, String mobile, String code) throws IOException, JSONException {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code)) {
            reply(exchange, 200, 1, "验证码错误", null);
            return;
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
            reply(exchange, 200, 1, "验证码已过期", null);
            return;
        }
        smsCodes.remove(mobile);
        JSONObject user = usersByMobile.get(mobile);
        if (user == null) {
            user = new JSONObject().put("id", nextId++).put("mobile", mobile).put("username", mobile)
                    .put("nickName", "").put("sex", 0).put("verified", false).put("avater", "")
                    .put("birthday", 0).put("balanceRmb", 0).put("balanceRmbFroze", 0);
            usersByMobile.put(mobile, user);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        usersByToken.put(token.toString(), user);
        ok(exchange, new JSONObject().put("access_token", token).put("token_type", "Bearer")
                .put("expires_in", TOKEN_LIFETIME_S).put("userId", user.getInt("id")));
    }

    /** The user's notifications, filtered by "visited" when the query names it. */
    private JSONArray notifications(JSONObject user) throws JSONException {
        if (!user.has("notifications")) {
            user.put("notifications", new JSONArray());
        }
        return user.getJSONArray("notifications");
    }

    /** One page of a list: {offset, limit, listSize, totalPagesCount, totalItemsCount, list}. */
    private static JSONObject page(JSONArray all, Map<String, String> query) throws JSONException {
        JSONArray matching = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject item = all.getJSONObject(i);
            String visited = query.get("visited");
            if (visited == null || String.valueOf(item.optBoolean("visited")).equals(visited)) {
                matching.put(item);
            }
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Integer.parseInt(query.getOrDefault("limit", "10"));
        JSONArray list = new JSONArray();
        for (int i = offset; i < Math.min(matching.length(), offset + limit); i++) {
            list.put(matching.get(i));
        }
        return new JSONObject().put("offset", offset).put("limit", limit).put("listSize", list.length())
                .put("totalPagesCount", (matching.length() + limit - 1) / limit)
                .put("totalItemsCount", matching.length()).put("list", list);
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
        }
        return query;
    }

    /** The user whose token the Authorization header carries ("<type> <token>"). */
    private JSONObject userOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || header.indexOf(' ') < 0) {
            return null;
        }
        return usersByToken.get(header.substring(header.indexOf(' ') + 1));
    }

    private static JSONObject readBody(HttpExchange exchange) throws IOException, JSONException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
    }

    private static void ok(HttpExchange exchange, Object data) throws IOException {
        reply(exchange, 200, 0, "", data.toString());
    }

    private static void reply(HttpExchange exchange, int status, int code, String message, String data)
            throws IOException {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("message", message);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
