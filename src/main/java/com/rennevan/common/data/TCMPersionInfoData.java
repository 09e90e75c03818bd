/*
 * Holds one person's profile and account values in public fields with defaults. It can be built
 * from a JSONObject, from JSON text or from an Android Parcel. Both JSON constructors pass the
 * object and its runtime class to JSONUtil.getJson. The parcel path instead reads a fixed subset
 * of fields in the one order writeToParcel produces, so those two methods must change together.
 */
package com.rennevan.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.util.json.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMPersionInfoData implements Parcelable{
    public boolean denied = false;
    public boolean verified = false;
    public JSONObject ext;
    public int id = 34;
    public int sex = 0;
    public int vip = 1;
    public int role = 2;
    public long birthday = 0;// 生日
    public long createTime = 0;// 创建时间
    public long updateTime = 0;
    public long balanceRmb = 0; // 账户人民币
    public long balanceRmbFroze = 0;// 账户人民币（冻结）
    public long areaId = 0;
    public String areaTitle;
    public String username = "";//用户名
    public String mobile = "13000000000";
    public String password = "";
    public String nickName = "";
    public String introduction = "";
    public String avater = "";
    public String career = "";
    public String realName = "";
    public String bloodType;// 血型
    /**
     * Parcelable factory the platform uses to rebuild instances; it delegates to the Parcel
     * constructor and sizes arrays for newArray.
     */
    public static final Creator<TCMPersionInfoData> CREATOR = new Creator<TCMPersionInfoData>() {
        @Override
        public TCMPersionInfoData createFromParcel(Parcel in) {
            return new TCMPersionInfoData(in);
        }

        @Override
        public TCMPersionInfoData[] newArray(int size) {
            return new TCMPersionInfoData[size];
        }
    };

    public TCMPersionInfoData(JSONObject jsonObject) {
        JSONUtil.getJson(this.getClass(), this, jsonObject);
    }

    /**
     * When s is not valid JSON, the JSONObject constructor throws, the stack trace is printed, and
     * the object keeps its field initializer values instead of failing.
     */
    public TCMPersionInfoData(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONUtil.getJson(this.getClass(), this, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A parcel stores no field names,
     * so adding, removing or reordering a field on one side without the other shifts every later
     * read. Fields not written there keep their initializer values here.
     */
    protected TCMPersionInfoData(Parcel in) {
        // Any non-zero byte reads back as true; writeToParcel writes only 1 or 0.
        denied = in.readByte() != 0;
        id = in.readInt();
        sex = in.readInt();
        vip = in.readInt();
        role = in.readInt();
        birthday = in.readLong();
        createTime = in.readLong();
        updateTime = in.readLong();
        balanceRmb = in.readLong();
        balanceRmbFroze = in.readLong();
        username = in.readString();
        mobile = in.readString();
        password = in.readString();
        nickName = in.readString();
        introduction = in.readString();
        avater = in.readString();
        career = in.readString();
        bloodType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (denied ? 1 : 0));
        dest.writeInt(id);
        dest.writeInt(sex);
        dest.writeInt(vip);
        dest.writeInt(role);
        dest.writeLong(birthday);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeLong(balanceRmb);
        dest.writeLong(balanceRmbFroze);
        dest.writeString(username);
        dest.writeString(mobile);
        dest.writeString(password);
        dest.writeString(nickName);
        dest.writeString(introduction);
        dest.writeString(avater);
        dest.writeString(career);
        dest.writeString(bloodType);
    }
}
