/*
 * Shared base for message data: a JSONObject subclass that adds selection, id and record-time
 * fields.
 */
package com.rennevan.message.data;

import org.json.JSONObject;

public class TCMMsgDataBase extends JSONObject{
    public  boolean	 mIsSelect      	= false;
    public  int      mMsgId             = 0;
    public  String   mRecordTime        = "2018.12.20";


    public TCMMsgDataBase() {
    }
}
