/*
 * Plain report record, not a JSONObject, whose field initializers act as defaults. The constructor
 * passes the given JSON to JSONUtil.getJson with this instance as target.
 */
package com.rennevan.upload.report.data;

import com.common.util.json.JSONUtil;

import org.json.JSONObject;

/** 中药服用 数据结构
 *
 */
public class TCMReportData {

	public int id = 1;								// 主键
	public String title = null;							// 标题
	public int userId = 0;								// 用户Id
	public int reqTongueId = 0;						// 舌苔上传id
	public int reqSoundId = 0;						// 声音上传id
    public int reqQuestionId= 0;						// 问题ID
    public int reqQieId= 0;							// 切诊ID
    public String reqInspectionReport= "[http=//xxx.jpg]";						// 化验单、诊断单（url列表）
    public String reqMedicalRecord= "";						// 门诊病历（url列表）
    public String reqExt = null;								// 扩展字段
    public int rspBianzhengId= 0;						// 辩证表ID
    public int rspWeihanWeihuoId= 0;					// 未患伪火表ID
    /**
     * These two start at non-zero values, which stay in place unless getJson assigns others.
     */
    public int rspYaoshitongyuanId= 59;					// 药食同源
    public int rspZhongchengyaoId= 60;					// 中成药表ID
    public int status= 1;								// 状态
    /**
     * An int here, unlike the long createdTime in TCMMediacationVisitDetailData.
     */
    public int createdTime= 0;							// 创建时间
    
	public TCMReportData(JSONObject json)
	{
		super();
		JSONUtil.getJson(this.getClass(), this, json);
	}
	
}
