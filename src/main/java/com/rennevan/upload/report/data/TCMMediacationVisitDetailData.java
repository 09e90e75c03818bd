/*
 * Holds one medication follow-up record as a JSONObject, filled by JSONUtil.getJson from a string
 * or a JSONObject, with the userId key removed while userId stays -1. getPatchData copies just the
 * eight section fields into a TCMMediacationVisitPatchlData. It leaves out title, id, user and
 * response fields.
 */
package com.rennevan.upload.report.data;

import com.common.util.json.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**TCM服用回访详情
 *
 */
public class TCMMediacationVisitDetailData extends JSONObject {

	public String title;//": String,
    public int userId = -1;//": Int,
    public long id;//": Int,
    public String userNickName;//": String,
    public String userMobile;//": String,
    // userExt
    public JSONObject 	userExt;//": json,
    public String 		rspContent;//": String,
    public boolean 		rspPass;//": bool,
    public boolean 		rspCompleted;//": bool,
    public int 			appType;//": Int,
    public long 		createdTime;//": timestamp,
    
    // json array
    public JSONArray inspectionReport;
    
    public JSONObject medication;
    public JSONObject symptom;
    public JSONObject personalHistory;
    public JSONObject familyHistory;
    public JSONObject gastritisHistory;
    public JSONObject habit;
    
    //json
    public JSONObject ext;
    
    public TCMMediacationVisitDetailData(String json) {
		// If the string fails to parse, the error is only printed and the object stays an empty
		// JSONObject with default fields.
		try {
			JSONObject data = new JSONObject(json);
			JSONUtil.getJson(this.getClass(), this, data);
			
			if(userId == -1){remove("userId"); }
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
    
    public TCMMediacationVisitDetailData(JSONObject data) {
		JSONUtil.getJson(this.getClass(), this, data);
		
		if(userId == -1){remove("userId"); }
    }
    
    public JSONObject getPatchData()
    {
    	// The section objects are assigned by reference, not copied, so changes to them show
    	// through both objects.
    	TCMMediacationVisitPatchlData patchJson = new TCMMediacationVisitPatchlData();
    	patchJson.ext = ext;
    	patchJson.familyHistory = familyHistory;
    	patchJson.gastritisHistory = gastritisHistory;
    	patchJson.habit = habit;
    	patchJson.inspectionReport = inspectionReport;
    	patchJson.medication = medication;
    	patchJson.symptom = symptom;
    	patchJson.personalHistory = personalHistory;
    	
    	// Runs only after all eight fields are assigned, so JSONUtil.setJson sees their final
    	// values.
    	patchJson.setJson();
    	
    	return patchJson;
    }

}
