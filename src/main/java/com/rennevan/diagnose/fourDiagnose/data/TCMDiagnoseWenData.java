/*
 * Builds a questionnaire entry from JSON: after JSONUtil.getJson runs, id, title, deleted and the
 * formatted createdTime are copied into the base record fields.
 */
package com.rennevan.diagnose.fourDiagnose.data;

import com.common.util.Helper;
import com.common.util.json.JSONUtil;

import org.json.JSONObject;

/**
 * 问诊问卷记录 (a diagnosis/questionUserAnswers record).
 */
public class TCMDiagnoseWenData extends TCMDiagnoseDataBase {
    public int id = -1;
    public String title = "";
    public long createdTime = 0;
    public boolean deleted = false;

    public TCMDiagnoseWenData(JSONObject json) {
        JSONUtil.getJson(getClass(), this, json);
        mDiagnoseId = id;
        mRecordName = title;
        mRecordTime = Helper.long2DateString(createdTime);
        mDeleted = deleted;
    }
}
