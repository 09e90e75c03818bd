/*
 * Wraps a JSONObject that carries both server replies and locally built errors. Its put and get
 * helpers catch JSONException and only print it, so a failed read returns null for a string and -1
 * for the code.
 */
package com.common.net;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResult {
    protected JSONObject json;

    public JsonResult(JSONObject json) {
        this.json = json;
    }

    public JsonResult() {
        json = new JSONObject();
    }

    public void putString(String name, String value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void putInt(String name, int value) {
        try {
            json.put(name, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getString(String name) {
        try {
            return json.getString(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Reads "code" as an int and returns -1 when it is missing or not numeric, which keeps it
     * apart from the -100, -1000 and HTTP status codes the request classes store.
     */
    public int getCode() {
        try {
            return json.getInt("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
