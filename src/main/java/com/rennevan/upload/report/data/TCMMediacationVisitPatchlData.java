/*
 * Carries just the eight section fields of a follow-up record.
 * TCMMediacationVisitDetailData.getPatchData assigns them before calling setJson, which passes
 * this object to JSONUtil.setJson as both source and target.
 */
package com.rennevan.upload.report.data;

import com.common.util.json.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**TCM服用回访
 *
 */
public class TCMMediacationVisitPatchlData extends JSONObject {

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
    
    public TCMMediacationVisitPatchlData() {
	}
    
    public void setJson()
	{
		JSONUtil.setJson(this.getClass(), this, this);
	}

}
