/*
 * Holds one set of answers read from JSON, with one public field per answer key. Every field
 * starts as null, or 0 for stomachache_long_time. Both constructors pass the parsed object to
 * JSONUtil.getJson with this class and instance. TCMDiagnoseResultItemData builds one from its
 * request string.
 */
package com.rennevan.diagnose.result.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMDiagnoseRequestData {

	public String acid_regurgitation = null;
	public String belching = null;
	public String anorexia = null;
	public long stomachache_long_time = 0;
	public String loose_stool = null;
	public String spit_clear_water = null;
	public String limbs_cool = null;
	public String fatigue = null;
	public String cold_and_heat_prefer = null;
	public String upset_and_irritable = null;
	public String rib_side_pain = null;
	public String constipation = null;
	public String stomach_discomfort = null;
	public String stomachache_dull = null;
	public String mouth_dry = null;
	public String diarrhea_with_undigested_food = null;
	public String limbs_fatigue = null;
	public String diarrhea = null;
	public String hunger_and_no_appetite = null;
	public String stomachache_stabbing = null;
	public String stomachache_distention = null;
	public String stomachache_hot = null;
	public String taste_bitter = null;
	public String stomach_distention = null;
	public String mental_fatigue = null;
	
	/**
	 * Invalid JSON is only logged, which leaves every field at its initial value.
	 */
	public TCMDiagnoseRequestData(String json){
		try {
			JSONObject object = new JSONObject(json);
			JSONUtil.getJson(getClass(), this, object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public TCMDiagnoseRequestData(JSONObject object){
		super();
		JSONUtil.getJson(getClass(), this, object);
	}
}
