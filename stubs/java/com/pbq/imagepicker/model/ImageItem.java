/*
 * Stand-in for com.pbq.imagepicker.model.ImageItem of the vendor image picker library, which the
 * registry does not serve. Only what the app uses: the picked file's path, carried in a Parcel.
 */
package com.pbq.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable {

    public String path;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        path = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel source) {
            return new ImageItem(source);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
