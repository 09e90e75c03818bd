/*
 * Holds the server's record of an uploaded sound. It is built from the JSON "data" object of the
 * upload reply and passed between screens as a Parcelable. The parcel read and write must list the
 * same fields in the same order.
 */
package com.lorrano.chinese.medicine.ting.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.common.util.json.JSONUtil;

import org.json.JSONObject;

public class SoundSuccessData implements Parcelable {

    public int id = 0;
    public int userId = 1;
    public int soundType = 1;
    public int soundLength = 40;
    public long createdTime = 0;
    public String soundUrl = "http://xxx/1.jpg";
    public String title = "WZ20190118160613474";

    /**
     * Passes the class, this instance and the JSON to JSONUtil.getJson to fill the fields. Any
     * field it does not set keeps the default declared above.
     */
    public SoundSuccessData(JSONObject json) {
        JSONUtil.getJson(getClass(), this, json);
    }

    /**
     * The reads must mirror writeToParcel exactly: four ints (id, userId, soundType, soundLength),
     * then a long, then soundUrl and title. Reordering either side shifts every later value.
     */
    protected SoundSuccessData(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        soundType = in.readInt();
        soundLength = in.readInt();
        createdTime = in.readLong();
        soundUrl = in.readString();
        title = in.readString();
    }

    public static final Creator<SoundSuccessData> CREATOR = new Creator<SoundSuccessData>() {
        @Override
        public SoundSuccessData createFromParcel(Parcel in) {
            return new SoundSuccessData(in);
        }

        @Override
        public SoundSuccessData[] newArray(int size) {
            return new SoundSuccessData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeInt(soundType);
        dest.writeInt(soundLength);
        dest.writeLong(createdTime);
        dest.writeString(soundUrl);
        dest.writeString(title);
    }
}
