/*
 * Part of the stand-in for the app's backend server (see StubServer): one kind of record kept in
 * memory (tongue evaluations, voice records, answers, pulses, messages...), each owned by a user,
 * with the list, get and change every records screen sends.
 */
package tcm.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class Records {

    private final String prefix;
    private final List<JSONObject> all = new ArrayList<>();

    /** prefix starts each record's document number ("title"). */
    Records(String prefix) {
        this.prefix = prefix;
    }

    /** Keeps the record for the user, with its id, userId, document number and creation time. */
    JSONObject add(JSONObject user, JSONObject record) throws JSONException {
        long now = System.currentTimeMillis();
        int id = all.size() + 1;
        record.put("id", id).put("userId", user.getInt("id")).put("createdTime", now).put("deleted", false)
                .put("title", String.format("%s%tY%<tm%<td%05d", prefix, now, id));
        all.add(record);
        return record;
    }

    /** The record with that id, or null. */
    JSONObject get(String id) {
        try {
            int index = Integer.parseInt(id) - 1;
            return index >= 0 && index < all.size() ? all.get(index) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Copies the fields given onto the record. */
    static void patch(JSONObject record, JSONObject fields) throws JSONException {
        for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
            String key = keys.next();
            record.put(key, fields.get(key));
        }
    }

    /**
     * Answers "GET base/my" (the user's records, a page), "GET base/{id}" and "PATCH base/{id}"
     * (such as {"deleted":true}); false for any other route.
     */
    boolean answer(Call call, String base) throws IOException, JSONException {
        if (call.route.equals("GET " + base + "/my")) {
            call.ok(page(call.user, call.query));
            return true;
        }
        String id = call.after("GET " + base + "/");
        boolean patching = id == null && (id = call.after("PATCH " + base + "/")) != null;
        if (id == null) {
            return false;
        }
        JSONObject record = get(id);
        if (record == null || record.getInt("userId") != call.user.getInt("id")) {
            call.reply(404, 404, "记录不存在", null);
            return true;
        }
        if (patching) {
            patch(record, call.body);
        }
        call.ok(record);
        return true;
    }

    /**
     * One page of the user's records, newest first: {offset, limit, listSize, totalPagesCount,
     * totalItemsCount, list}, honouring offset, limit, deleted, visited, createdTimeGte,
     * createdTimeLte, status and cateIdIn.
     */
    JSONObject page(JSONObject user, Map<String, String> query) throws JSONException {
        List<JSONObject> matching = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            JSONObject item = all.get(i);
            if (item.getInt("userId") == user.getInt("id") && matches(item, query)) {
                matching.add(item);
            }
        }
        int offset = Integer.parseInt(query.getOrDefault("offset", "0"));
        int limit = Math.max(1, Integer.parseInt(query.getOrDefault("limit", "10")));
        JSONArray list = new JSONArray();
        for (int i = offset; i < Math.min(matching.size(), offset + limit); i++) {
            list.put(matching.get(i));
        }
        return new JSONObject().put("offset", offset).put("limit", limit).put("listSize", list.length())
                .put("totalPagesCount", (matching.size() + limit - 1) / limit)
                .put("totalItemsCount", matching.size()).put("list", list);
    }

    private static boolean matches(JSONObject item, Map<String, String> query) {
        for (String flag : new String[]{"deleted", "visited"}) {
            String wanted = query.get(flag);
            if (wanted != null && !wanted.isEmpty() && !String.valueOf(item.optBoolean(flag)).equals(wanted)) {
                return false;
            }
        }
        long created = item.optLong("createdTime");
        String from = query.get("createdTimeGte");
        String to = query.get("createdTimeLte");
        if (from != null && !from.isEmpty() && created < Long.parseLong(from)
                || to != null && !to.isEmpty() && created > Long.parseLong(to)) {
            return false;
        }
        String status = query.get("status");
        if (status != null && !status.isEmpty() && item.optInt("status") != Integer.parseInt(status)) {
            return false;
        }
        String cates = query.get("cateIdIn");
        return cates == null || cates.isEmpty() || ("," + cates + ",").contains("," + item.optInt("cateId") + ",");
    }
}
