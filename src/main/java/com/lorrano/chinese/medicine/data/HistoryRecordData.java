/*
 * Base record holding the time, name and id that the history list uses.
 */
package com.lorrano.chinese.medicine.data;

public class HistoryRecordData extends DataBase {
    public String mRecordTime = "";
    public String mRecordName = "11111";
    public int mId = 0;
}
