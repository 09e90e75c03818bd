/*
 * Describes one selectable bank, carried between components as a Parcelable or built from a JSON
 * object on top of the fixed values the no-arg constructor sets. The Parcel constructor reads
 * fields in the same order and with the same types that writeToParcel writes them, so the two must
 * change together.
 */
package com.common.wallet.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.util.json.JSONUtil;

import org.json.JSONObject;

/**
 * 银行卡信息
 */
public class SelectBankData extends BankDataBase implements Parcelable {

	public int id;
	public boolean enabled;
	public long createdTime;
	public String title;// 银行名称
	public String code;// 银行卡编码
	public String picSmall;// 图片路径
	public String picNormal;// 图片路径
	public String picBig;// 图片路径
	public String orderNum;

	public SelectBankData() {
		super();
		id = 108;
		title = "安徽省农村信用社111";
		code = "AHNSYH";
		picSmall = "https://bank-img.example/fixed/bank/AHNSYH.jpg";
		createdTime = 1547000574308L;
		enabled = true;

		picNormal = null;
		picBig = null;
		orderNum = null;
	}

	/**
	 * this() runs first, so every field holds its no-arg value when JSONUtil.getJson receives the
	 * object.
	 */
	public SelectBankData(JSONObject json) {
		this();
		JSONUtil.getJson(this.getClass(), this, json);
	}

	protected SelectBankData(Parcel in) {
		super();
		id = in.readInt();
		// The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
		// back as true.
		enabled = in.readByte() != 0;
		createdTime = in.readLong();
		title = in.readString();// 银行名称
		code = in.readString();
		picSmall = in.readString();
		picNormal = in.readString();
		picBig = in.readString();
		orderNum = in.readString();
	}

	public static final Creator<SelectBankData> CREATOR = new Creator<SelectBankData>() {
		@Override
		public SelectBankData createFromParcel(Parcel in) {
			return new SelectBankData(in);
		}

		@Override
		public SelectBankData[] newArray(int size) {
			return new SelectBankData[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeByte((byte) (enabled ? 1 : 0));
		dest.writeLong(createdTime);
		dest.writeString(title);
		dest.writeString(code);
		dest.writeString(picSmall);
		dest.writeString(picNormal);
		dest.writeString(picBig);
		dest.writeString(orderNum);
	}
}
