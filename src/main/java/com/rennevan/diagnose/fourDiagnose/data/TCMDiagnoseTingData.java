/*
 * Builds a sound-recording entry from JSON: once JSONUtil.getJson has run on this object, the
 * constructor copies id, title, deleted and createdTime, formatted by Helper.long2DateString, into
 * the shared base record fields.
 */
package com.rennevan.diagnose.fourDiagnose.data;

import com.common.util.Helper;
import com.common.util.json.JSONUtil;

import org.json.JSONObject;

/**
 * 闻诊录音记录 (a diagnosis/sounds record).
 */
public class TCMDiagnoseTingData extends TCMDiagnoseDataBase {
    public int id = -1;
    public String title = "";
    public String soundUrl = "";
    /** 录音时长 */
    public int soundLength = 0;
    public long createdTime = 0;
    public boolean deleted = false;

    public TCMDiagnoseTingData(JSONObject json) {
        JSONUtil.getJson(getClass(), this, json);
        mDiagnoseId = id;
        mRecordName = title;
        mRecordTime = Helper.long2DateString(createdTime);
        mDeleted = deleted;
    }
}
