/*
 * Holds one bank card record and moves it between components as a Parcelable, or builds it from a
 * JSON object. The JSON constructor first runs the no-arg constructor, so every field starts from
 * the fixed values set there before JSONUtil.getJson is given the object. Parceling writes six
 * numeric fields and then six strings. The Parcel constructor must read them back in exactly that
 * order and with the same types, or every later field is misread.
 */
package com.common.wallet.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.util.json.JSONUtil;

import org.json.JSONObject;

/**
 * 银行卡信息
 */
public class BankData implements Parcelable {

    public int id;
    public int userId;
    public int bankId;
    public int accType;
    public int payCardType;
    public long createdTime;

    public String accNo;
    public String bankTitle;// 银行名称
    public String bankCode;
    public String bankPicSmall;
    public String bankPicNormal;
    public String bankPicBig;

    /**
     * Sets a complete fixed record in which only the two larger picture fields stay null.
     */
    public BankData() {
        id = 1;
        userId = 1;
        bankId = 3;
        accType = 1;
        payCardType = 1;
        accNo = "100000000000000000001";
        bankTitle = "建设银行";
        bankCode = "CCB";
        bankPicSmall = "https://bank-img.example/fixed/bank/CCB.jpg";
        createdTime = 1547001348786L;

        bankPicNormal = null;
        bankPicBig = null;
    }

    public BankData(JSONObject json) {
        this();
        JSONUtil.getJson(this.getClass(), this, json);
    }

    /**
     * Mirrors writeToParcel field by field, so a new field must be added at the same position in
     * both.
     */
    protected BankData(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        bankId = in.readInt();
        accType = in.readInt();
        payCardType = in.readInt();
        createdTime = in.readLong();

        accNo = in.readString();
        bankTitle = in.readString();
        bankCode = in.readString();
        bankPicSmall = in.readString();
        bankPicNormal = in.readString();
        bankPicBig = in.readString();
    }

    public static final Creator<BankData> CREATOR = new Creator<BankData>() {
        @Override
        public BankData createFromParcel(Parcel in) {
            return new BankData(in);
        }

        @Override
        public BankData[] newArray(int size) {
            return new BankData[size];
        }
    };

    /**
     * No file descriptors are written, so there are no content flags to report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(bankId);
        dest.writeInt(accType);
        dest.writeInt(payCardType);
        dest.writeLong(createdTime);

        dest.writeString(accNo);
        dest.writeString(bankTitle);// 银行名称
        dest.writeString(bankCode);
        dest.writeString(bankPicSmall);
        dest.writeString(bankPicNormal);
        dest.writeString(bankPicBig);
    }
}
