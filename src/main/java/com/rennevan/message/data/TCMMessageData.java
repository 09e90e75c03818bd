/*
 * Holds one message, filled from a JSON string or a parsed JSONObject by passing this instance and
 * its class to JSONUtil.getJson. The field values below are set before either constructor body
 * runs, so they stay wherever parsing fails or skips a field.
 */
package com.rennevan.message.data;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMMessageData extends TCMMsgDataBase{
	
	    /**
	     * Hides the inherited mIsSelect; the two fields hold separate values.
	     */
	    public  boolean	 mIsSelect      	= false;
	    public  long  	 mTime  			= 0;
	    public  int		 mMsgType 			= 0;
	    public  String	 mMessage			= "这里是一段系统消息这里是一段系统消息这里是一段系统消息这里是";
		
	    public int id = 2;
	    public int cateId = 1;
	    public int objId = 0;
	    public int userId = 1;
		public String title = "舌苔审核通过";

		public String summary = "您的舌苔审核通过";
		public String link = null;
		public String poster = "http=//cdn.img.example/fixed/video/roomvideo.jpg";
		
		public String description = null;
		public boolean visited = false;
		public long createdTime = 0L;
		public String cateCode = "TONGUE";
		public String cateTitle = null;
		
	    public TCMMessageData (String json){
	        try {
	            JSONObject jsonObject = new JSONObject(json);
	            JSONUtil.getJson(getClass(),this, jsonObject);
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }
	    }
	    
	    public TCMMessageData (JSONObject json){
	         JSONUtil.getJson(getClass(),this, json);
	    }

}
