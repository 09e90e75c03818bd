/*
 * Holds one result record read from JSON and passes it between Android components as a Parcelable.
 * Both public constructors hand the JSON to JSONUtil.getJson with this class and instance, then
 * call initResultData. initResultData parses the result string and builds tcmHanReXuShiData from
 * its "hanrexushi" entry. writeToParcel and the Parcel constructor carry twelve scalar and string
 * fields in one fixed order.
 */
package com.rennevan.diagnose.result.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMDiagnoseJKZSResultData implements Parcelable {

	public int id = 1;
	public String title = "Jkzs20190227161956639";
	public int userId = 1;
	public int reqTongueId = 1;
	public int reqSoundId = -1;
	public int reqQuestionId = 93;
	public int reqPulseId = -1;
	public String reqExt = null;
	public int rspHanrexushiId = 340;
	public int status = 0;
	public long createdTime = 0;
	/**
	 * This data is a Json String whose "hanrexushi" entry can make a TCMHanReXuShiData object.
	 * */
	public String result = null;
	
	public TCMHanReXuShiData tcmHanReXuShiData;
	
	/**
	 * Text that is not valid JSON is only logged, and initResultData still runs on whatever result
	 * holds; at its initial null it builds nothing.
	 */
	public TCMDiagnoseJKZSResultData(String json){
		try {
			JSONObject object = new JSONObject(json);
			JSONUtil.getJson(getClass(), this, object);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		initResultData();
	}
	
	public TCMDiagnoseJKZSResultData(JSONObject object){
		super();
		JSONUtil.getJson(getClass(), this, object);
		initResultData();
	}
	
	/**
	 * tcmHanReXuShiData stays null when result is null, is not a JSON object or has no
	 * "hanrexushi" key; the JSONException is only logged.
	 */
	private void initResultData() {
		String hanrexushi = null;
		
		if (result == null) {
			return;
		}
		
		try {
			JSONObject jsonObject = new JSONObject(result);
			hanrexushi = jsonObject.getString("hanrexushi");
			tcmHanReXuShiData = new TCMHanReXuShiData(hanrexushi);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Reads in exactly the order writeToParcel writes, so changing one side without the other
	 * shifts every later field.
	 */
	protected TCMDiagnoseJKZSResultData(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.userId = in.readInt();
		this.reqTongueId = in.readInt();
		this.reqSoundId = in.readInt();
		this.reqQuestionId = in.readInt();
		this.reqPulseId = in.readInt();
		this.reqExt = in.readString();
		this.rspHanrexushiId = in.readInt();
		this.status = in.readInt();
		this.createdTime = in.readLong();
		this.result = in.readString();
	}
	
	public static final Creator<TCMDiagnoseJKZSResultData> CREATOR = new Creator<TCMDiagnoseJKZSResultData>() {
		@Override
		public TCMDiagnoseJKZSResultData createFromParcel(Parcel source) {
			return new TCMDiagnoseJKZSResultData(source);
		}

		@Override
		public TCMDiagnoseJKZSResultData[] newArray(int size) {
			return new TCMDiagnoseJKZSResultData[size];
		}
	};
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.id);
		out.writeString(this.title);
		out.writeInt(this.userId);
		out.writeInt(this.reqTongueId);
		out.writeInt(this.reqSoundId);
		out.writeInt(this.reqQuestionId);
		out.writeInt(this.reqPulseId);
		out.writeString(this.reqExt);
		out.writeInt(this.rspHanrexushiId);
		out.writeInt(this.status);
		out.writeLong(this.createdTime);
		out.writeString(this.result);
	}
}
