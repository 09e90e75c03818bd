/*
 * A JSONObject that holds the same fields as TCMRiskAssessPostData except userId and cateId, with
 * ids as strings and the three record lists as JSONArray. An instance can be built empty, built
 * from a JSON string, or refilled later through getJSONData. setData passes this instance to
 * JSONUtil.setJson as both the field holder and the JSONObject argument.
 */
package com.rennevan.risk.assess.data;

import com.common.util.json.JSONUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TCMRiskAssessPatchData extends JSONObject
{
    public String answerContent = null;

    public String reqTongueId = null;
    public String reqSoundId = null;
    public String reqQuestionId = null;
    public String reqPulseId = null;

    public String reqExt = null;

    /**
     * status starts at 0 here, whereas TCMRiskAssessData starts it at -1.
     */
    public int status = 0;

    public JSONArray reqInspectionReport = null;
    public JSONArray reqMedicalRecord = null;
    public JSONArray reqEchipRecord = null;

    public TCMRiskAssessPatchData()
    {

    }

    public TCMRiskAssessPatchData(String data)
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

    /**
     * Repeats the string constructor's parsing on an existing instance, so a default-constructed
     * object can be filled afterwards. Invalid JSON is only printed and JSONUtil.getJson is not
     * reached.
     */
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
