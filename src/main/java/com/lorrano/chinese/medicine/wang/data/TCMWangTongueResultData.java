/*
 * Builds a tongue-diagnosis result from a JSON object by handing this object and the JSON to
 * JSONUtil.getJson. It then derives two status flags from labelAccuracy and turns an empty
 * rspContent into null. getTongueImage takes the image path from the request JSON string when one
 * is present.
 */
package com.lorrano.chinese.medicine.wang.data;

import android.util.Log;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

// 概述：舌诊结果数据
public class TCMWangTongueResultData {
    public int id = 44;
    public int userId = 1;
    public String request = null;
    public int rspId = 325;
    public boolean rspCompleted = true;
    public String rspKind = null;
    public String rspContent = null;
    public long updatedTime = 0;
    public int operKind = 1;
    public String rspExt = null;
    public boolean verified = false;
    public String verifiedContent = null;

    public long createdTime = 0;
    public long verifiedTime = 0;

    public String poster = "http://203.0.113.10/tmp/img/tmp/tongue201812/971153d1750a43929bd2ea9b28648706.jpg";
    public String title = "SZ20190107160933";
    public String tongue_image = ""; // 舌诊图

    public String labelAccuracy = null;

    /**
     * mRspCompleted and mVerified are set in the constructor from labelAccuracy after JSON
     * binding. A value of 0 gives not completed. A negative value gives completed but unverified,
     * and a positive value gives completed and verified.
     */
    public boolean mRspCompleted = false;
    public boolean mVerified = false;


    public TCMWangTongueResultData(JSONObject jsResult) {
        JSONUtil.getJson(this.getClass(), this, jsResult);

        Log.e("label", " labelAccuracy is " + labelAccuracy);
        // labelAccuracy 不为 null ；不等于"null"
        int nLabel = 0;
        // A Java null and the literal text "null" both count as no label and leave nLabel at 0.
        // Any other text must parse as an integer, or Integer.parseInt throws
        // NumberFormatException out of the constructor.
        if (labelAccuracy != null && !(labelAccuracy!=null && labelAccuracy.equals("null"))) {
            nLabel = Integer.parseInt(labelAccuracy);
        }
        Log.e("label", " labelAccuracy is " + labelAccuracy + " accuracy is "+nLabel);

        // Zero means the analysis is still running, so only mRspCompleted is set and mVerified
        // keeps its current value. For example, a label of "-1" gives completed and unverified.
        if (nLabel == 0) {
            // 分析中
            mRspCompleted = false;
        } else if (nLabel < 0) {
            // 分析失败
            mRspCompleted = true;
            mVerified = false;
        } else if (nLabel > 0) {
            // 分析成功
            mRspCompleted = true;
            mVerified = true;
        }

        // A response of "{}" or "null" is treated as no content, so callers only need to test for
        // null.
        if (rspContent!=null && (rspContent.equals("{}") || rspContent.equals("null")) ) {
            rspContent = null;
        }
    }

    /**
     * When request is null, returns the tongue_image field as it is. Otherwise it parses request
     * as JSON and overwrites tongue_image with its tongue_image entry, keeping the previous value
     * if parsing fails or the key is absent.
     */
    public String getTongueImage() {
        if (request == null) {
            return tongue_image;
        }
        try {
            JSONObject jsRequest = new JSONObject(request);
            tongue_image = jsRequest.getString("tongue_image");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return tongue_image;
    }
}
