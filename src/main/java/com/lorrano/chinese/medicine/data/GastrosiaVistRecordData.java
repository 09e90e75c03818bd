/*
 * Builds a visit record from a JSON object so it can appear in the history list. Its public fields
 * start with defaults. The constructor fills them from the JSON, then derives the inherited time,
 * name and id fields from createdTime, title and id. HistoryRecordAdapter shows those inherited
 * fields and passes the id on to the detail screen.
 */
package com.lorrano.chinese.medicine.data;

import com.common.util.Helper;
import com.common.util.json.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class GastrosiaVistRecordData extends HistoryRecordData {
    public int id = 6;
    public String title = "ZYZL20190122154623781";
    public int userId = 1;
    public JSONObject userExt;
    public String rspPass = null;
    public String rspContent = null;
    public JSONObject ext = null;
    public long createdTime = 1588213821777L;
    public int appType = 1;
    public String addSrc = "APP-USER";
    public boolean deleted = false;
    public String userMobile = "13000000000";
    public String userNickName = "管理员";
    public JSONObject familyHistory;
    public JSONObject personalHistory;



    public JSONObject habit;
    public JSONObject medication;
    public JSONObject gastritisHistory;
    public JSONObject symptom;

    JSONArray inspectionReport = null;
    boolean rspCompleted = false;

    public GastrosiaVistRecordData(JSONObject data) {
        // fills the fields above from the JSON by their names
        JSONUtil.getJson(getClass(), this, data);
        // These steps must follow getJson, or they would use the field defaults instead of the
        // parsed values; the time comes from Helper.long2DateString.
        mRecordTime = Helper.long2DateString(createdTime);
        mRecordName = title;
        mId = id;
    }
}
