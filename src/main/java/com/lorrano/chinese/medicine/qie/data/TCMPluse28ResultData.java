/*
 * Represents one selectable pulse name together with the names that conflict with it. The
 * constructor scans conflictArray as a list of two-string pairs. When either side of a pair equals
 * the given name, it adds the other side to conflictDataList. A pair that cannot be read is logged
 * and skipped.
 */
package com.lorrano.chinese.medicine.qie.data;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 二十八脉列表数据实体类
 * 
 */
public class TCMPluse28ResultData {
    public String mPluseData = "浮";
    public JSONArray mConfictArray = null;
    public boolean mIsSelect = false;
    public boolean mIsEnable = true;
    public TCMPluse28ConflictData mTCMPluse28ConflictData;

    public TCMPluse28ResultData(String data, JSONArray conflictArray) {
        mPluseData = data;
        mConfictArray = conflictArray;

        mTCMPluse28ConflictData = new TCMPluse28ConflictData();
        String pluseDataFirst = null;
        String pluseDataLast = null;
        // Example: name A with pairs [A,B], [C,A], [C,D] yields B then C; a pair listing A on both
        // sides adds A once.
        for (int i = 0; i < mConfictArray.length(); i++) {
            try {
                JSONArray conflict = mConfictArray.getJSONArray(i);
                pluseDataFirst = conflict.getString(0);
                pluseDataLast = conflict.getString(1);
                if (pluseDataFirst.equals(mPluseData)) {
                    mTCMPluse28ConflictData.conflictDataList.add(pluseDataLast);
                } else if (pluseDataLast.equals(mPluseData)) {
                    mTCMPluse28ConflictData.conflictDataList.add(pluseDataFirst);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


}
