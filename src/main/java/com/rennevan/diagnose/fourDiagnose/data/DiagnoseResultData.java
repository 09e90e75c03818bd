package com.rennevan.diagnose.fourDiagnose.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The record ids chosen for the four diagnoses; -1 means none. Extends JSONObject so that, once
 * setData has run, toString gives the JSON handed back to the risk assessment.
 */
public class DiagnoseResultData extends JSONObject {
    public int reqTongueId = -1;
    public int reqSoundId = -1;
    public int reqQuestionId = -1;
    public int reqPulseId = -1;

    public DiagnoseResultData() {
    }

    /**
     * Reads the ids from JSON such as the risk assessment sends; malformed data leaves -1.
     */
    public DiagnoseResultData(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            JSONUtil.getJson(getClass(), this, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setData() {
        JSONUtil.setJson(getClass(), this, this);
    }
}
