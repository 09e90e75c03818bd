/*
 * Holds one system entry, filled from a JSON string or a parsed JSONObject through
 * JSONUtil.getJson; a malformed string is only logged.
 */
package com.rennevan.message.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMSystemData extends TCMMsgDataBase{
	
    public TCMSystemData (String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONUtil.getJson(getClass(),this, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	public TCMSystemData (JSONObject json){
	     JSONUtil.getJson(getClass(),this, json);
	}
    /**
     * These initializers are declared after the constructors but still run before each constructor
     * body, so parsing sees these values and can replace them.
     */
    public int id = 4;
    public String code = "GATHER_BIANQUE";
    public String title = "胃病风险报告";
    public boolean supportPush = true;
    public boolean supportHistory = true;
    public long createdTime = 1555293412898L;
    public String cateCode = "";
    public String link = null;
    public String poster = "http=//cdn.img.example/fixed/video/roomvideo.jpg";
    public String description = null;
    public boolean visited = false;
    public String cateTitle = null;
}
