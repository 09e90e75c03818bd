/*
 * Holds one pulse-diagnosis result record, which can be built from JSON text, a JSONObject or a
 * Parcel. The JSON constructors hand the instance to JSONUtil.getJson to fill it. The Parcel
 * constructor and writeToParcel move the same ten fields in the same order, so CREATOR can rebuild
 * the record when it is passed between Android components.
 */
package com.lorrano.chinese.medicine.qie.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切诊结果数据实体类
 * 
 */
public class TCMQieResultData implements Parcelable {

	public TCMQieResultData() {
	}
	
	/**
	 * Reads must match writeToParcel exactly: three ints, one long, then six strings in the same
	 * sequence; reordering either side shifts every later value.
	 */
	protected TCMQieResultData(Parcel in) {
		id = in.readInt();
		userId = in.readInt();
		mediaLength = in.readInt();
		createdTime = in.readLong();
		
		mediaUrl = in.readString();
		waveData = in.readString();
		title = in.readString();
		picPath = in.readString();
		rspContent = in.readString();
		poster = in.readString();
	}
	
	/**
	 * If the text is not valid JSON, the error is printed and the object keeps its field defaults,
	 * since field initializers run before this body.
	 */
	public TCMQieResultData(String data) {
		try {
			JSONObject json = new JSONObject(data);
			JSONUtil.getJson(this.getClass(), this, json);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public TCMQieResultData(JSONObject json) {
		JSONUtil.getJson(this.getClass(), this, json);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(userId);
		dest.writeInt(mediaLength);
		dest.writeLong(createdTime);
		
		dest.writeString(mediaUrl);
		dest.writeString(waveData);
		dest.writeString(title);
		dest.writeString(picPath);
		dest.writeString(rspContent);
		dest.writeString(poster);
	}
	
	public static final Creator<TCMQieResultData> CREATOR = new Creator<TCMQieResultData>() {

		@Override
		public TCMQieResultData createFromParcel(Parcel in) {
			return new TCMQieResultData(in);
		}

		@Override
		public TCMQieResultData[] newArray(int size) {
			return new TCMQieResultData[size];
		}
	};
	
	/**
	 * ID
	 */
	public int id = 9;
	/**
	 * 用户ID
	 */
	public int userId = 4;
	/**
	 * 媒体时长
	 */
	public int mediaLength = -1;
	/**
	 * 媒体路径
	 */
	public String mediaUrl = "https://video.example/tmp/20190304/sample.mp4";
	/**
	 * 时间
	 */
	public long createdTime = 0;

	public String waveData = null;
	
	/**
	 * 标题
	 */
	public String title = "MZ20190304091843166";
	
	/**
	 * 照片地址
	 */
	public String poster = null;
	
	/**
	 * 图片本地地址
	 */
	public String picPath = "";
	
	/**
	 * 返回信息
	 */
	public String rspContent;
}
