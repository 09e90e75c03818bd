/*
 * Plain holder, not itself a JSONObject, for a risk-assessment entry: ids, answer text, request
 * and response ids, status, time, result text and user details. Both constructors pass parsed
 * JSON, this instance and its class to JSONUtil.getJson.
 */
package com.rennevan.risk.assess.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMRiskAssessData
{
    /**
     * -1 marks an id or status that is not set.
     */
    public int id = -1;

    public String title = "BGD20190319114226130";

    public int userId = 1;

    public int cateId = 0;
    public String answerContent = "";

    public int reqTongueId = -1;
    public int reqSoundId = -1;
    public int reqQuestionId = -1;
    public int reqPulseId = -1;

    public String reqExt = null;

    public int rspPgjgId = 93;
    public int rspTjjcId = 0;
    public int rspZytjId = 0;

    public int status = -1;
    public long createdTime = 0;

    public String result = "";
    public String riskQuestions = "";
    public String reportTitle = "BGD20190319114251118";
    public String reqInspectionReport = null;
    public String reqMedicalRecord = null;
    public String reqEchipRecord = null;

    public int appType = 1;

    public String cateTitle = null;

    public String userMobile = "13000000000";
    public String userName = "张三";

    public TCMRiskAssessData(String data)
    {
        try
        {
            // A malformed string is only printed, so the object keeps every default below,
            // including the preset title, report title and user fields.
            JSONObject jsonObject = new JSONObject(data);

            JSONUtil.getJson(this.getClass(), this, jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the string constructor this one catches nothing, so any exception from
     * JSONUtil.getJson reaches the caller.
     */
    public TCMRiskAssessData(JSONObject jsonObject)
    {
        JSONUtil.getJson(this.getClass(), this, jsonObject);
    }
}
