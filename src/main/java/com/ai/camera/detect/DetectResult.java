/*
 * Parcelable value holding a ratio, a name, a description and a bounds rectangle, so that one
 * detection result can be written to and rebuilt from a Parcel.
 */
package com.ai.camera.detect;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

public class DetectResult implements Parcelable {
    public static final Parcelable.Creator<DetectResult> CREATOR = new Parcelable.Creator<DetectResult>() {
        @Override
        public DetectResult createFromParcel(Parcel in) {
            return new DetectResult(in);
        }

        @Override
        public DetectResult[] newArray(int size) {
            return new DetectResult[size];
        }
    };

    /**
     * A new result starts with ratio 0.1, an empty description and empty bounds, while name stays
     * null.
     */
    public float ratio = 0.1f;
    public String name;
    public String description = "";
    public Rect bounds = new Rect();

    public DetectResult()
    {

    }

    protected DetectResult(Parcel in) {
        // Fields are read in the exact order writeToParcel writes them: a float, two strings, then
        // the Rect; changing one side without the other misreads every later field.
        ratio = in.readFloat();
        name = in.readString();
        description = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(ratio);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeParcelable(bounds, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
