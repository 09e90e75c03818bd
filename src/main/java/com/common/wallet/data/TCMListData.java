/*
 * Holds the paging counters of a list response: offset, page size, list size and totals. Both
 * constructors start from limit 10 with all other counters at 0. The text form prints and ignores
 * a JSONException, keeping those defaults.
 */
package com.common.wallet.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMListData {
	public int offset;
	public int limit;
	public int listSize;
	public int totalPagesCount;
	public int totalItemsCount;
	
	public TCMListData(String json){
		offset = 0;
		limit = 10;
		listSize = 0;
		totalPagesCount = 0;
		totalItemsCount = 0;
		try {
			JSONObject jsonObject= new JSONObject(json);
			
			JSONUtil.getJson(this.getClass(), this, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public TCMListData(JSONObject json) {
		offset = 0;
		limit = 10;
		listSize = 0;
		totalPagesCount = 0;
		totalItemsCount = 0;
		JSONUtil.getJson(this.getClass(), this, json);
	}
}
