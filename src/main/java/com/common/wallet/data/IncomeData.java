/*
 * Holds one income record built from JSON, given either as text or as a parsed object. Both
 * constructors set the same defaults, with incomeKind starting at 1, before handing the object to
 * JSONUtil.getJson.
 */
package com.common.wallet.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收入记录
 */
public class IncomeData {
	
	public int id;
	public int userId;
	public String userMobile;
	public String userName;
	public int userRole;
	public long amount;
	public String title;
	public int incomeKind;
	public long incomeRemark;
	public int objId;
	public long createdTime;

	/**
	 * Neither constructor gives these two fields a value of their own, so they stay 0 unless
	 * JSONUtil.getJson sets them.
	 */
	public int mIncome;
	public long mTime;
	
	public IncomeData(String json){
		id = 0;
		userId = 0;
		userMobile = null;
		userName = null;
		userRole = 0;
		amount = 0;
		title = null;
		incomeKind = 1;
		incomeRemark = 0;
		objId = 0;
		createdTime = 0;
		// If the text is not valid JSON, the exception is only printed and the record keeps its
		// defaults.
		try {
			JSONObject jsonObject= new JSONObject(json);
			
			JSONUtil.getJson(this.getClass(), this, jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public IncomeData(JSONObject json) {
		id = 0;
		userId = 0;
		userMobile = null;
		userName = null;
		userRole = 0;
		amount = 0;
		title = null;
		incomeKind = 1;
		incomeRemark = 0;
		objId = 0;
		createdTime = 0;

		JSONUtil.getJson(this.getClass(), this, json);
	}
}
