/*
 * Holds one report record read from a JSONObject; the single constructor passes it to
 * JSONUtil.getJson with this class and instance. Unlike the other record classes here, there is no
 * String constructor, and reqInspectionReport is a String rather than an int.
 */
package com.rennevan.diagnose.result.data;

import com.common.util.json.JSONUtil;

import org.json.JSONObject;

public class TCMReportData {

	public int id = 1;
	public String title = null;
	public int userId = 0;
	public int reqTongueId = 0;
	public int reqSoundId = 0;
	public int reqQuestionId = 0;
	public int reqQieId = 0;
	/**
	 * 对应检查报告
	 * */
	public String reqInspectionReport = "[http=//xxx.jpg]";
	public String reqExt = null;
	/**
	 * 辨证
	 * */
	public int rspBianzhengId = 0;
	/**
	 * 未汉未火
	 * */
	public int rspWeihanWeihuoId = 0;
	/**
	 * 药食同源
	 * */
	public int rspYaoshitongyuanId = 59;
	/**
	 * 中成药
	 * */
	public int rspZhongchengyaoId = 60;
	public int status = 1;
	public int createdTime = 0;
	
	public TCMReportData(JSONObject object){
		super();
		JSONUtil.getJson(getClass(), this, object);
	}
}
