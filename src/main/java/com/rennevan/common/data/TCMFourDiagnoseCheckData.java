/*
 * Tracks the progress of four diagnostic steps: a style value, a finished flag per step and a
 * request ID per step, with -1 as the starting ID. Instances can travel through an Android Parcel,
 * and isAllFinish reports whether all four flags are set.
 */
package com.rennevan.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TCMFourDiagnoseCheckData implements Parcelable{
	public int mStyle;
	public boolean mIsWangFinish;
	public boolean mIsTingFinish;
	public boolean mIsWenFinish;
	public boolean mIsQieFinish;
	
	//存储id
	public int reqTongueId; //望
	public int reqSoundId;// 闻
	public int reqQuestionId;//问
	public int reqPulseId; //切

	public TCMFourDiagnoseCheckData(){
		this.mStyle = 0;
		this.mIsWangFinish = false;
		this.mIsTingFinish = false;
		this.mIsWenFinish = false;
		this.mIsQieFinish = false;

		this.reqTongueId = -1;
		this.reqSoundId = -1;
		this.reqQuestionId = -1;
		this.reqPulseId = -1;
	}

	/**
	 * Reads in exactly the order writeToParcel writes, first the style int, then four flag bytes,
	 * then the four IDs; changing one side without the other misaligns every later field.
	 */
	protected TCMFourDiagnoseCheckData(Parcel in) {
        mStyle = in.readInt();
        // Booleans travel as a byte, 1 for true and 0 for false, and any nonzero byte reads back
        // as true.
        mIsWangFinish = in.readByte() != 0;
        mIsTingFinish = in.readByte() != 0;
        mIsWenFinish = in.readByte() != 0;
		mIsQieFinish = in.readByte() != 0;
		reqTongueId = in.readInt();
        reqSoundId = in.readInt();
        reqQuestionId = in.readInt();
        reqPulseId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mStyle);
        dest.writeByte((byte) (mIsWangFinish ? 1 : 0));
        dest.writeByte((byte) (mIsTingFinish ? 1 : 0));
        dest.writeByte((byte) (mIsWenFinish ? 1 : 0));
		dest.writeByte((byte) (mIsQieFinish ? 1 : 0));
		dest.writeInt(reqTongueId);
        dest.writeInt(reqSoundId);
        dest.writeInt(reqQuestionId);
        dest.writeInt(reqPulseId);
    }
    
    public static final Creator<TCMFourDiagnoseCheckData> CREATOR = new Creator<TCMFourDiagnoseCheckData>() {
        @Override
        public TCMFourDiagnoseCheckData createFromParcel(Parcel in) {
            return new TCMFourDiagnoseCheckData(in);
        }

        @Override
        public TCMFourDiagnoseCheckData[] newArray(int size) {
            return new TCMFourDiagnoseCheckData[size];
        }
    };

	public boolean isAllFinish(){
		// Non-short-circuit & on booleans gives true only when all four flags are true.
		return mIsWangFinish&mIsTingFinish&mIsWenFinish&mIsQieFinish;
	}

	@Override
	public String toString(){
		String temp = "";
		temp += " mIsWangFinish is " + this.mIsWangFinish;

		temp += " mIsTingFinish is " + this.mIsTingFinish;

		temp += " mIsWenFinish is " + this.mIsWenFinish;

		temp += " mIsQieFinish is " + this.mIsQieFinish;

		return temp;
	}
}
