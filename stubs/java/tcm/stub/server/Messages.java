/*
 * Part of the stand-in for the app's backend server (see StubServer): the user's messages are
 * marked read ("PUT info/userNotifications/{id}/visited"); StubServer lists them.
 */
package tcm.stub.server;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

final class Messages implements StubServer.Area {

    @Override
    public boolean answer(StubServer server, Call call) throws IOException, JSONException {
        String route = call.route;
        if (!route.startsWith("PUT info/userNotifications/") || !route.endsWith("/visited")) {
            return false;
        }
        JSONObject message = server.notifications.get(route.substring("PUT info/userNotifications/".length(),
                route.length() - "/visited".length()));
        if (message == null || message.getInt("userId") != call.user.getInt("id")) {
            call.reply(404, 404, "消息不存在", null);
        } else {
            call.ok(message.put("visited", true));
        }
        return true;
    }
}
