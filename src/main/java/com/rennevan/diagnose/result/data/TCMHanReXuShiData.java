/*
 * Holds one response record read from JSON; TCMDiagnoseJKZSResultData builds it from the
 * "hanrexushi" entry of its result string. Each constructor passes a JSON object to
 * JSONUtil.getJson with this class and instance, and neither builds anything further from the
 * fields.
 */
package com.rennevan.diagnose.result.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寒热虚实数据
 */
public class TCMHanReXuShiData {
	
	public int id = 340;
	public int userId = 1;
	public String request = "";
	public int rspId = 603;
	public boolean rspCompleted = true;
	public String rspKind = "JSON";
	public String rspContent = "";
	public long createdTime = 0; 
	public long updatedTime = 0;
	public int operKind = 8;
	public String rspExt = null;
	public String verifiedContent = null;
	public long verifiedTime = 0;
	public String poster = "";
	public String title = "";
	public String labelAccuracy = null;
	public boolean verified = false;
	public int labelUserId = 0;
	public long labelTime = 0;
	public int verifiedUserId = 0;
	public int mediaLegnth = 0;
	public int envelopeId = 0;
	public int envelopeAmount = 0;
	public int labelEnvelopeId = 0;
	public int labelEnvelopeAmount = 0;
	public String userMobile = "13000000000";
	public String userName = "";
	public String labelUserName = null;
	public String verifiedUserName = null;
	
	/**
	 * If the text is not valid JSON, the error is only logged and every field keeps the initial
	 * value written above.
	 */
	public TCMHanReXuShiData(String json){
		try {
			JSONObject object = new JSONObject(json);
			JSONUtil.getJson(getClass(), this, object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public TCMHanReXuShiData(JSONObject object){
		super();
		JSONUtil.getJson(getClass(), this, object);
		
	}
}
