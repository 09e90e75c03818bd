/*
 * Stand-in for the app's backend server (https://server.example/apiv1/...), which can't be had
 * here. A small HTTP server on 127.0.0.1 that keeps its state in memory and answers the paths the
 * app calls with the shape the app reads: {code, message, data}, where data is a JSON string.
 * Its SMS gateway keeps the last code per mobile and prints it, as a phone would show it.
 * The accounts and uploads are answered here; each other part of the backend is an Area in a file
 * of its own, listed in AREAS, and the records of each kind are kept in the Records fields below.
 * Run alone: java -cp <classes>:<android-all.jar> tcm.stub.server.StubServer [port]
 */
package tcm.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class StubServer implements HttpHandler {

    /** One part of the backend, in a file of its own: answers the routes it knows for a signed-in user. */
    interface Area {
        /** False when the route is not this area's. */
        boolean answer(StubServer server, Call call) throws IOException, JSONException;
    }

    private static final Area[] AREAS = {
            new Tongues(),
            new Messages(),
            new Profile(),
            new Pulses(),
            new Sounds(),
            new Answers(),
            new FourDiagnoses(),
            new Risk(),
            new Wallet(),
            new Diagnoses(),
    };

    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000L;
    private static final int TOKEN_LIFETIME_S = 7200;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, JSONObject> usersByMobile = new HashMap<>();
    private final Map<String, JSONObject> usersByToken = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 1;

    final Records notifications = new Records("XX");
    final Records evaluators = new Records("WZ");
    final Records sounds = new Records("WE");
    final Records answers = new Records("WW");
    final Records pulses = new Records("QZ");
    final Records fourDiagnoses = new Records("SZ");
    final Records riskAnswers = new Records("FX");
    final Records followups = new Records("SF");
    final Records feedbacks = new Records("FK");
    final Records bankCards = new Records("YH");
    final Records incomes = new Records("SR");
    final Records withdrawals = new Records("TX");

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
        String path = exchange.getRequestURI().getPath().replaceFirst("^/apiv1/", "");
        Call call = new Call(exchange, exchange.getRequestMethod() + " " + path, readBody(exchange));
        try {
            if (call.body == null) {
                throw new JSONException("the body is not JSON");
            }
            synchronized (this) {
                dispatch(call);
            }
        } catch (JSONException e) {
            call.reply(400, 400, e.getMessage(), null);
        } finally {
            exchange.close();
        }
    }

    private void dispatch(Call call) throws IOException, JSONException {
        String route = call.route;
        JSONObject body = call.body;
        if (route.equals("POST accounts/smsCodes")) {
            sendSmsCode(body.getString("mobile"));
            call.ok(new JSONObject());
        } else if (route.equals("POST accounts/tokens")) {
            login(call, body.getString("mobile"), body.getString("smsCode"));
        } else if (route.equals("POST utils/aliyun/mobileNo")) {
            // The carrier's token names the phone's number (see the gatewayauth stand-in).
            String token = new JSONObject(body.getString("accessToken")).getString("token");
            if (!token.startsWith("tcm-gwauth-")) {
                call.reply(200, 1, "本机号码校验失败", null);
                return;
            }
            String mobile = token.substring("tcm-gwauth-".length());
            call.ok(new JSONObject().put("smsCode", sendSmsCode(mobile)).put("mobile", mobile));
        } else if (route.startsWith("GET /files/")) {
            // An uploaded file, served back as it was sent (no sign-in: picture loaders send none).
            byte[] file = files.get(route.substring("GET /files/".length()));
            if (file == null) {
                call.reply(404, 404, "no such file", null);
            } else {
                call.send(200, "application/octet-stream", file);
            }
        } else {
            call.user = userOf(call.exchange);
            if (call.user == null) {
                call.reply(401, 401, "请先登录", null);
                return;
            }
            if (route.equals("GET accounts/users/me")) {
                call.ok(call.user);
            } else if (route.equals("GET info/userNotifications/me")) {
                call.ok(notifications.page(call.user, call.query));
            } else if (route.equals("POST files/upload/tmps")) {
                upload(call);
            } else {
                for (Area area : AREAS) {
                    if (area.answer(this, call)) {
                        return;
                    }
                }
                call.reply(404, 404, "no such path: " + route, null);
            }
        }
    }

    /**
     * Keeps the multipart part "file" (refused when missing or empty) and answers the address it
     * is served at, under the folder that "sub" names (avater, tongue, pulse, feedback or none).
     */
    private void upload(Call call) throws IOException, JSONException {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        byte[][] part = at < 0 ? null : Multipart.part(call.raw, type.substring(at + "boundary=".length()), "file");
        if (part == null || part[1].length == 0) {
            call.fail("没有上传文件");
            return;
        }
        String sub = call.query.getOrDefault("sub", "");
        String name = (sub.isEmpty() ? "" : sub + "/") + (files.size() + 1) + "-"
                + new String(part[0], StandardCharsets.UTF_8).replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, part[1]);
        call.ok(new JSONObject().put("url", url() + "files/" + name).put("size", part[1].length));
    }

    private String sendSmsCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
        System.out.println("[sms] to " + mobile + ": 验证码 " + code);
        return code;
    }

    /** Takes the code sent to this mobile when it matches and is fresh; else answers why and gives false. */
    boolean takeSmsCode(Call call, String mobile, String code) throws IOException {
        String[] sent = smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code)) {
            call.fail("验证码错误");
            return false;
        }
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFETIME_MS) {
            call.fail("验证码已过期");
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    private void login(Call call, String mobile, String code) throws IOException, JSONException {
        if (!takeSmsCode(call, mobile, code)) {
            return;
        }
        JSONObject user = usersByMobile.get(mobile);
        if (user == null) {
            user = new JSONObject().put("id", nextId++).put("mobile", mobile).put("username", mobile)
                    .put("nickName", "").put("sex", 0).put("verified", false).put("avater", "")
                    .put("birthday", 0).put("balanceRmb", 0).put("balanceRmbFroze", 0)
                    .put("realName", "").put("height", JSONObject.NULL).put("weight", JSONObject.NULL)
                    .put("bloodType", JSONObject.NULL).put("areaId", 0).put("areaTitle", "")
                    .put("ext", new JSONObject());
            usersByMobile.put(mobile, user);
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        usersByToken.put(token.toString(), user);
        call.ok(new JSONObject().put("access_token", token).put("token_type", "Bearer")
                .put("expires_in", TOKEN_LIFETIME_S).put("userId", user.getInt("id")));
    }

    /** The user whose token the Authorization header carries ("<type> <token>"). */
    private JSONObject userOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || header.indexOf(' ') < 0) {
            return null;
        }
        return usersByToken.get(header.substring(header.indexOf(' ') + 1));
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
