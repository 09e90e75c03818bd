/*
 * Holds a medication follow-up submission as a JSONObject with one public field per section. Both
 * constructors hand parsed input to JSONUtil.getJson, and setJson hands this object to
 * JSONUtil.setJson as both source and target; each then removes the userId key while userId is
 * still -1.
 */
package com.rennevan.upload.report.data;

import com.common.util.json.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** TCM服用回访提交的数据
 *
 */
public class TCMMediacationVisitCommitData extends JSONObject {
	
	public int userId = -1;
	
	public JSONObject ext;
	public JSONObject familyHistory;
	public JSONObject gastritisHistory;
	public JSONObject habit;
	public JSONArray inspectionReport;
	public JSONObject medication;
	public JSONObject personalHistory;
	public JSONObject symptom;
	
	//备注，从什么渠道来的
	public String addSrc = null;
	
	public TCMMediacationVisitCommitData(String jsonstr)
	{
		// A parse failure is only printed, so the object stays an empty JSONObject with every
		// field at its default.
		try {
			JSONObject json = new JSONObject(jsonstr);
			
			JSONUtil.getJson(this.getClass(), this, json);
			
			if(userId == -1){remove("userId"); }
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public TCMMediacationVisitCommitData(JSONObject json)
	{
		JSONUtil.getJson(this.getClass(), this, json);
		
		if(userId == -1){remove("userId"); }
	}
	
	public void setJson()
	{
		JSONUtil.setJson(this.getClass(), this, this);
		
		if(userId == -1){remove("userId"); }
	}
}
