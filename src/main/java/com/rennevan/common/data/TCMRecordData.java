/*
 * Plain holder for one recording's file path, name, time strings and total duration.
 */
package com.rennevan.common.data;

public class TCMRecordData {
    public String mFilePath = "";
    public String mFileName = "111111";
    public String mTime = "";
    public String mCreateTime = "";
    public int mAllTime;
}
