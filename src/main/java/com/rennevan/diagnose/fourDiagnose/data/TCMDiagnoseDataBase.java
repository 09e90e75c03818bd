/*
 * Holds the fields every record list row shares; subclasses fill them from server JSON. The PATCH
 * body is built from mDeleted alone.
 */
package com.rennevan.diagnose.fourDiagnose.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row of a four-diagnose record list. The subclasses fill the row fields from the server
 * record; mDiagnoseId must be the record's server id, as the delete and the preselection use it.
 */
public abstract class TCMDiagnoseDataBase {
    /** 是否选中 */
    public boolean mIsSelect = false;
    /** 记录在服务器上的id */
    public int mDiagnoseId = -1;
    /**
     * The name and time start empty so a row with no data shows blank text rather than null.
     */
    public String mRecordName = "";
    public String mRecordTime = "";
    /** 删除标志，删除前置为true */
    public boolean mDeleted = false;

    /**
     * Body of the PATCH that deletes the record: the list asks only for deleted=false rows.
     */
    public JSONObject getPatchJsonData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deleted", mDeleted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
