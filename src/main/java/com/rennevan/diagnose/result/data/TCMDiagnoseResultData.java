package com.rennevan.diagnose.result.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Diagnosis result whose result field holds JSON with three nested item strings: weihanWeihuo,
 * tongue and bianzheng.
 */
public class TCMDiagnoseResultData {

	public String mResult;
	
	public int id = 2;
	public String title = "ZYZL20190122080146227";
	public int userId = 1;
	public int reqTongueId = 1;
	public int reqSoundId = -1;
	public int reqQuestionId = -1;
	public int reqQieId = -1;
	/**
	 * 对应检查报告的id
	 * */
	public int reqInspectionReport = 1;
	public int reqExt = -1;
	/**
	 * 辨证
	 * */
	public int rspBianzhengId = 79;
	/**
	 * 未汉未火
	 * */
	public int rspWeihanWeihuoId = 78;
	/**
	 * 药食同源
	 * */
	public int rspYaoshitongyuanId = -1;
	/**
	 * 中成药
	 * */
	public int rspZhongchengyaoId = -1;
	public int status = 0;
	public long createdTime = 0;
	public int rspTongueId = 0;
	
	public String result;

	public TCMDiagnoseResultItemData weihanWeihuo;
	public TCMDiagnoseResultItemData tongue;
	public TCMDiagnoseResultItemData bianzheng;
	
	public TCMDiagnoseResultData(){
		
	}
	
	/**
	 * The items can be built only after getJson has filled result. If result is missing or does not
	 * parse, all three stay null and the error is only logged.
	 */
	public TCMDiagnoseResultData(JSONObject object) {
		JSONUtil.getJson(getClass(),this,object);
		if (result == null) {
			return;
		}
		
		try {
			JSONObject resultObject = new JSONObject(result);
			ResultData resultData = new ResultData(resultObject);
			// These items use the String constructor, which re-parses each string and leaves
			// requestData null. A missing item stays null.
			if (resultData.weihanWeihuo != null) {
				weihanWeihuo = new TCMDiagnoseResultItemData(resultData.weihanWeihuo);
			}
			if (resultData.tongue != null) {
				tongue = new TCMDiagnoseResultItemData(resultData.tongue);
			}
			if (resultData.bianzheng != null) {
				bianzheng = new TCMDiagnoseResultItemData(resultData.bianzheng);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Holds the nested item strings read from the result JSON.
	 */
	private class ResultData{
		public String weihanWeihuo;
		public String tongue;
		public String bianzheng;
		
		public ResultData(JSONObject object){
			JSONUtil.getJson(getClass(),this,object);
		}
	}
}
