/*
 * Holds paging values: an offset, a limit defaulting to 10, the list size and total page and item
 * counts, optionally filled from JSON via JSONUtil.getJson.
 */
package com.rennevan.common.data;

import com.common.util.json.JSONUtil;

import org.json.JSONObject;

public class TCMListData {
    public int offset = 0;
    public int limit = 10;
    public int listSize = 0;
    public int totalPagesCount = 0;
    public int totalItemsCount = 0;

    public TCMListData() {

    }

    public TCMListData(JSONObject jObject) {
        JSONUtil.getJson(this.getClass(), this, jObject);
    }
}
