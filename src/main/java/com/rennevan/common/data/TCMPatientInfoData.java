/*
 * Holds a user profile record covering account, contact details, body measurements, area and
 * counters, which can be filled from a JSON object through JSONUtil.getJson or passed between
 * components as a Parcel. Field initializers supply defaults, with -1 as the starting value for
 * sex, birthday, height, weight and area ID. The Parcel constructor and writeToParcel must list
 * fields in the same order and with the same types, because a Parcel is read positionally.
 */
package com.rennevan.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.util.json.JSONUtil;

import org.json.JSONObject;

public class TCMPatientInfoData implements Parcelable {
    public int id = 34;
    public String username = "";
    public String mobile = "";
    public String password = "";
    public String nickName = "";
    public String introduction = "";
    public int sex = -1;
    public String avater = "";
    public long birthday = -1;
    public String career = "";
    public int vip = 1;
    public int role = 2;
    /**
     * Parcelled as a byte, 1 for true and 0 for false.
     */
    public boolean denied = false;
    public String inviteCode = "";
    public String email = "";
    public int luckyNumber = 0;
    public int fansCount = 0;
    public int followsCount = 0;
    public int feedbacksCount = 0;
    public int scores = 20;
    public long createTime = 0;
    public long updateTime = 0;
    public int height = -1;//身高
    public int weight = -1;//体重
    public long areaId = -1;//地区ID
    public String areaTitle = "";//地区ID的全称
    public String ext = "";//扩展

    public TCMPatientInfoData() {
    }

    public TCMPatientInfoData(JSONObject jObject) {
        JSONUtil.getJson(this.getClass(), this, jObject);
    }

    /**
     * Reads fields in writeToParcel's order; the calls must match by type as well as position, so
     * birthday, createTime, updateTime and areaId are read as longs.
     */
    protected TCMPatientInfoData(Parcel in) {
        id = in.readInt();
        username = in.readString();
        mobile = in.readString();
        password = in.readString();
        nickName = in.readString();
        introduction = in.readString();
        sex = in.readInt();
        avater = in.readString();
        birthday = in.readLong();
        career = in.readString();
        vip = in.readInt();
        role = in.readInt();
        denied = in.readByte() != 0;
        inviteCode = in.readString();
        email = in.readString();
        luckyNumber = in.readInt();
        fansCount = in.readInt();
        followsCount = in.readInt();
        feedbacksCount = in.readInt();
        scores = in.readInt();
        createTime = in.readLong();
        updateTime = in.readLong();
        height = in.readInt();
        weight = in.readInt();
        areaId = in.readLong();
        areaTitle = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(username);
        dest.writeString(mobile);
        dest.writeString(password);
        dest.writeString(nickName);
        dest.writeString(introduction);
        dest.writeInt(sex);
        dest.writeString(avater);
        dest.writeLong(birthday);
        dest.writeString(career);
        dest.writeInt(vip);
        dest.writeInt(role);
        dest.writeByte((byte) (denied ? 1 : 0));
        dest.writeString(inviteCode);
        dest.writeString(email);
        dest.writeInt(luckyNumber);
        dest.writeInt(fansCount);
        dest.writeInt(followsCount);
        dest.writeInt(feedbacksCount);
        dest.writeInt(scores);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeLong(areaId);
        dest.writeString(areaTitle);
    }

    /**
     * Lets Android rebuild instances, and arrays of them, from a Parcel by calling the protected
     * constructor.
     */
    public static final Creator<TCMPatientInfoData> CREATOR = new Creator<TCMPatientInfoData>() {
        @Override
        public TCMPatientInfoData createFromParcel(Parcel in) {
            return new TCMPatientInfoData(in);
        }

        @Override
        public TCMPatientInfoData[] newArray(int size) {
            return new TCMPatientInfoData[size];
        }
    };
}
