/*
 * Carries the fields of a media upload request on an object that is itself a JSONObject. The
 * fields are ordinary Java members. setJsonData passes this instance to JSONUtil.setJson both as
 * the value source and as the JSONObject argument.
 */
package com.lorrano.chinese.medicine.qie.data;

import com.common.util.json.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 上传媒体
 *
 */
public class UploadMediaData extends JSONObject {
	/**
	 * 文件类型
	 */
	public int soundType = 1;
	/**
	 * 媒体地址
	 */
	public String mediaUrl = "";
	/**
	 * 媒体时长
	 */
	public int mediaLength = 40;
	/**
	 * 用户Id
	 */
	public String userId = null;
	/**
	 * 图片地址
	 */
	public String poster = "";
	
	/**
	 * 28中脉象专有参数
	 */
	public JSONArray label28result = null;
	
	/**
	 * 波形数据
	 */
	public JSONArray waveData = null;
	
	/**
	 * 添加来源
	 */
	public String addSrc = "";
	
	/**
	 * 设置json的key和相应的值
	 */
	public void setJsonData() {
		JSONUtil.setJson(getClass(), this, this);
	}
}
