/*
 * Holds one response record read from JSON. The JSONObject constructor also builds requestData
 * from the request string when one is set. The String constructor only parses the text and applies
 * it, so on that path requestData stays null.
 */
package com.rennevan.diagnose.result.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMDiagnoseResultItemData {

	public int id = 78;
	public int userId = 1;
	/**
	 * JSON string that initializes {@link TCMDiagnoseRequestData}.
	 * */
	public String request = null;
	public int rspId = 391;
	public boolean rspCompleted = true;
	public String rspKind = "";
	public String rspContent = null;
	public long createdTime = 1548144106253L;
	public long updatedTime = 1548144109859L;
	public int operKind = 3;
	public String rspExt = null;
	public String verifiedContent = null;
	public long verifiedTime = 0; 
	public String poster = null;
	public String title = "WHWH20190122080146245";
	public String labelAccuracy = null;
	public boolean verified = false;
	public int labelUserId = 1;
	public long labelTime = 0;
	public int verifiedUserId = 1;
	public long mediaLegnth = 0;
	public String userMobile = "13000000000";
	public String userName = "";
	public String labelUserName = null;
	public String verifiedUserName = null;
	
	public TCMDiagnoseRequestData requestData; 
	
	/**
	 * requestData is built only after getJson has run, because request comes from the JSON. An
	 * invalid request string still yields a TCMDiagnoseRequestData, left at its initial values.
	 */
	public TCMDiagnoseResultItemData(JSONObject object){
		super();
		JSONUtil.getJson(getClass(),this,object);
		if (request != null) {
			requestData = new TCMDiagnoseRequestData(request);
		}
	}
	
	public TCMDiagnoseResultItemData(String json){
		try {
			JSONObject jsonObj = new JSONObject(json);
			JSONUtil.getJson(getClass(),this,jsonObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
}
