/*
 * Record entry for a sound file, adding playback state and descriptive fields to TCMRecordData.
 */
package com.lorrano.chinese.medicine.ting;

import com.common.util.json.JSONUtil;
import com.rennevan.common.data.TCMRecordData;

import org.json.JSONObject;

public class TCMTingRecordData extends TCMRecordData
{
	public boolean isPlayer = false;
	public long timer = 0;
	public int playProgress = 0;

	public TCMTingRecordData(JSONObject aJSONObject)
	{
		// Field initializers, including those declared below, run before this body, so any field
		// that JSONUtil leaves unset keeps its default.
		JSONUtil.getJson(getClass(), this, aJSONObject);
	}

	public int id = 1;

	public int userId = 1;

	public int soundType = 2;
	public long createdTime = 1547798773482L;
	public int soundLength = 41;
	public String soundUrl = "http://xxx/2.jpg";
	public String title = "WZ20190118160613474";


	public TCMTingRecordData()
	{
		super();
	}

}
