/*
 * Holds a Chinese medicine course record as a JSONObject, with URL lists, history texts and
 * improvement flags. The string constructor parses the text and hands it to JSONUtil.getJson;
 * setJson hands this object to JSONUtil.setJson as source and target.
 */
package com.rennevan.upload.report.data;

import com.common.util.json.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 中药服用 数据结构
 *
 */
public class TCMMedicationData extends JSONObject {

	public JSONArray prescription_url;
	public JSONArray diagnostic_sheet_url;
	//日期
	public String medication_time;
	//服用历史
	public String medication_historical;
	//不良反应史
	public String reactions_historical;
	//诊断阶段 是否有恶化
	public boolean detection_impacted;
	public String detection_impacted_content;
	//诊断单备注内容
	public String diagnostic_sheet_content;
	//治疗症状好转
	public boolean symptoms_improved;
	//治疗阶段 是否有好转
	public JSONObject symptoms_improved_content;
	
	public TCMMedicationData() {
		super();
	}

	public TCMMedicationData(String jsonstr)
	{
		super();
		
		// A parse failure is only printed, leaving the object empty with default fields.
		try {
			JSONObject json = new JSONObject(jsonstr);
			
			JSONUtil.getJson(this.getClass(), this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void setJson()
	{
		JSONUtil.setJson(this.getClass(), this, this);
	}
}
