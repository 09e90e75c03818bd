/*
 * A JSONObject that holds the answer text, request ids and record lists, plus userId and cateId,
 * as strings and JSONArrays. It can be built empty, built from a JSON string, or refilled through
 * getJSONData. setData passes this instance to JSONUtil.setJson as both the field holder and the
 * JSONObject argument.
 */
package com.rennevan.risk.assess.data;

import com.common.util.json.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TCMRiskAssessPostData extends JSONObject
{
    public String userId = null;

    public String cateId = null;
    public String answerContent = null;
    public String reqTongueId = null;
    public String reqSoundId = null;
    public String reqQuestionId = null;
    public String reqPulseId = null;

    public String reqExt = null;

    public int status = 0;

    public JSONArray reqInspectionReport = null;
    public JSONArray reqMedicalRecord = null;
    public JSONArray reqEchipRecord = null;

    public TCMRiskAssessPostData()
    {
        // Only the no-argument constructor presets cateId to "1"; the string constructor starts it
        // at null.
        cateId = "1";
    }

    public TCMRiskAssessPostData(String data)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(data);

            JSONUtil.getJson(this.getClass(), this, jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    public void setData()
    {
        JSONUtil.setJson(this.getClass(), this, this);
    }

    public void getJSONData(String data)
    {
        try
        {
            JSONObject jsonObject = new JSONObject(data);

            JSONUtil.getJson(this.getClass(), this, jsonObject);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
