/*
 * Builds the JSON body for the sound-metadata request. Callers assign the public fields, then call
 * setJsonData, which copies them into this JSONObject itself, so toString sends them.
 */
package com.lorrano.chinese.medicine.ting.data;

import com.common.util.json.JSONUtil;

import org.json.JSONObject;

public class UploadSoundData extends JSONObject {
    public int soundType = 1;
    public String soundUrl = "";
    public int soundLength = 40;
    public String userId = null;
    public String addSrc = "";


    public void setJsonData() {
        JSONUtil.setJson(getClass(), this, this);
    }
}
