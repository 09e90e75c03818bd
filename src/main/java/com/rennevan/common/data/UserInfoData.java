/*
 * Keeps a login session both as JSONObject entries and as mirror fields, so it can be parsed from
 * JSON text, parcelled, or built from values. The value-based and parcel constructors copy the
 * fields into the JSON map through putAllData, and the text constructor copies JSON into the
 * fields. mStatus and mId travel only through the parcel, never through JSON keys.
 */
package com.rennevan.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoData extends JSONObject implements Parcelable {
    public boolean mIsLogin = false;
    public int mStatus = 0;
    public long mId = 0;
    public String mHeadUrl = "";
    public String mToken = "";
    public String mUser = "";
    public String mRefresh_token = "";
    public String mMobile = "";
    public static final byte LOGIN_TRUE = 1;

    public static final byte LOGIN_FALSE = 0;
    public static final String IS_LOGIN_KEY = "iconUrl";
    public static final String USER_NAME_KEY = "username";
    public static final String HEAD_PHOTO_KEY = "head";
    public static final String TOKEN_KEY = "token";
    public static final String REFRESH_TOKEN_KEY = "refresh_token";
    public static final String MOBILE_KEY = "mobile";//手机号

    public UserInfoData() {
    }

    /**
     * getBoolean and getString throw JSONException when a key is absent, so the text must contain
     * all six keys or construction fails. getBoolean also accepts the strings "true" and "false".
     */
    public UserInfoData(String json) throws JSONException {
        super(json);
        mIsLogin = this.getBoolean(IS_LOGIN_KEY);
        mHeadUrl = this.getString(HEAD_PHOTO_KEY);
        mToken = this.getString(TOKEN_KEY);
        mUser = this.getString(USER_NAME_KEY);
        mRefresh_token = this.getString(REFRESH_TOKEN_KEY);
        mMobile = this.getString(MOBILE_KEY);
    }

    /**
     * Refresh token and mobile are not parameters, so they stay empty strings and are written to
     * the JSON map as such.
     */
    public UserInfoData(boolean isLogin, String user, String token, String headUrl) {
        mIsLogin = isLogin;
        mHeadUrl = headUrl;
        mToken = token;
        mUser = user;
        putAllData();
    }

    /**
     * Called after the fields are set so the inherited JSON content matches them. A JSONException
     * is only printed, and keys written before it stay in place.
     */
    private void putAllData() {
        try {
            this.put(IS_LOGIN_KEY, mIsLogin);
            this.put(USER_NAME_KEY, mUser);
            this.put(HEAD_PHOTO_KEY, mHeadUrl);
            this.put(TOKEN_KEY, mToken);
            this.put(REFRESH_TOKEN_KEY, mRefresh_token);
            this.put(MOBILE_KEY, mMobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static final Creator<UserInfoData> CREATOR = new Creator<UserInfoData>() {
        @Override
        public UserInfoData createFromParcel(Parcel in) {
            return new UserInfoData(in);
        }

        @Override
        public UserInfoData[] newArray(int size) {
            return new UserInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (mIsLogin) {
            parcel.writeByte(LOGIN_TRUE);
        } else {
            parcel.writeByte(LOGIN_FALSE);
        }
        parcel.writeInt(mStatus);
        parcel.writeLong(mId);
        parcel.writeString(mHeadUrl);
        parcel.writeString(mUser);
        parcel.writeString(mToken);
        parcel.writeString(mRefresh_token);
        parcel.writeString(mMobile);
    }

    /**
     * Reads in the same order writeToParcel writes, with headUrl before user. Any byte other than
     * LOGIN_TRUE gives a logged-out state. putAllData then rebuilds the JSON entries, which the
     * parcel does not carry.
     */
    protected UserInfoData(Parcel in) {
        if (in.readByte() == LOGIN_TRUE) {
            mIsLogin = true;
        } else {
            mIsLogin = false;
        }
        mStatus = in.readInt();
        mId = in.readLong();
        mHeadUrl = in.readString();

        mUser = in.readString();
        mToken = in.readString();
        mRefresh_token = in.readString();
        mMobile = in.readString();

        putAllData();
    }

    /**
     * Overrides JSONObject.toString, so this returns a readable summary rather than JSON text.
     */
    @Override
    public String toString() {
        return "isLogin:" + mIsLogin + "  status:" + mStatus + "  id" + mId
                + "  headUrl:" + mHeadUrl + "  user:" + mUser + "  token" + mToken
                + "  mobile:" + mMobile;
    }
}
