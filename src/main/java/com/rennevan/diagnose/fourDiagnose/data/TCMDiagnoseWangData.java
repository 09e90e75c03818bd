/*
 * Builds a tongue-image entry from JSON in three steps after JSONUtil.getJson has run.
 * labelAccuracy sets the two analysis flags, then poster and request choose the image URL. Last,
 * the common fields are copied into the base record fields, as in the other record types.
 */
package com.rennevan.diagnose.fourDiagnose.data;

import com.common.util.Helper;
import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 舌诊记录 (a diagnosis/evaluators record of operKind 1).
 */
public class TCMDiagnoseWangData extends TCMDiagnoseDataBase {
    public int id = -1;
    public String title = "";
    /** JSON string holding tongue_image */
    public String request = null;
    public String poster = null;
    public String labelAccuracy = null;
    public long createdTime = 0;
    public boolean deleted = false;

    /** 舌象图片地址 */
    public String tongueImageUrl = "";
    /** 分析已完成 */
    public boolean mRspCompleted = false;
    /** 分析成功 */
    public boolean mVerified = false;

    public TCMDiagnoseWangData(JSONObject json) {
        JSONUtil.getJson(getClass(), this, json);

        // labelAccuracy: 0 or missing = 分析中, < 0 = 分析失败, > 0 = 分析成功
        int label = 0;
        // The literal text "null" counts as missing, just like a null field. Both keep label 0 and
        // leave the flags false. For example, "-2" gives completed but not verified, and "3" sets
        // both flags true.
        if (labelAccuracy != null && !labelAccuracy.equals("null")) {
            label = Integer.parseInt(labelAccuracy);
        }
        if (label < 0) {
            mRspCompleted = true;
            mVerified = false;
        } else if (label > 0) {
            mRspCompleted = true;
            mVerified = true;
        }

        // The image sent for analysis; the poster stands in when the request has none.
        if (poster != null) {
            tongueImageUrl = poster;
        }
        if (request != null) {
            try {
                // The later value wins, so a tongue_image read from the request replaces the
                // poster. If the request is not valid JSON or lacks the key, the exception is only
                // printed, and the poster or the empty default stays.
                tongueImageUrl = new JSONObject(request).getString("tongue_image");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        mDiagnoseId = id;
        mRecordName = title;
        mRecordTime = Helper.long2DateString(createdTime);
        mDeleted = deleted;
    }
}
