/*
 * Holds one address entry with its title, parent address ID and creation time, filled either from
 * a parsed JSON object or from a JSON string by way of JSONUtil.getJson.
 */
package com.rennevan.common.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMAddressData {
    public int id = 350128;
    public String title = "";
    public int parentId = 350100; //上一级地址ID
    public long createdTime = 0;//创建时间

    public TCMAddressData() {

    }

    public TCMAddressData(JSONObject jObject) {
        JSONUtil.getJson(this.getClass(), this, jObject);
    }

    public TCMAddressData(String jsonStr) {
        try {
            JSONObject jObject = new JSONObject(jsonStr);
            JSONUtil.getJson(this.getClass(), this, jObject);
        } catch (JSONException e) {
            // A malformed string only prints the stack trace, so the object keeps its default
            // field values.
            e.printStackTrace();
        }
    }
}
