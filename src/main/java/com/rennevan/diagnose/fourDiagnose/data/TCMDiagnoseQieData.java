/*
 * JSONUtil copies the JSON into the public fields, and the constructor then maps them onto the
 * base row fields.
 */
package com.rennevan.diagnose.fourDiagnose.data;

import com.common.util.Helper;
import com.common.util.json.JSONUtil;

import org.json.JSONObject;

/**
 * 切诊脉象记录 (a diagnosis/pulses record).
 */
public class TCMDiagnoseQieData extends TCMDiagnoseDataBase {
    public int id = -1;
    public String title = "";
    public long createdTime = 0;
    public boolean deleted = false;

    public TCMDiagnoseQieData(JSONObject json) {
        // The field initialisers run before this line, so any field JSONUtil leaves unset keeps
        // its default (id -1, empty title, time 0).
        JSONUtil.getJson(getClass(), this, json);
        mDiagnoseId = id;
        mRecordName = title;
        mRecordTime = Helper.long2DateString(createdTime);
        mDeleted = deleted;
    }
}
