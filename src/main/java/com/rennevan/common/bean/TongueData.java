/*
 * Carries one tongue photo's file paths, score, capture time, camera side and pixel count between
 * screens as a Parcelable.
 */
package com.rennevan.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 舌象拍照结果，由舌象相机以 "tongueData" 返回（请求码 1000，结果码 2000）
 */
public class TongueData implements Parcelable {
    // 上传的图片文件
    public String filePath;
    // 预览的图片文件
    public String imagePath;
    /**
     * Written and read as a float; no range is enforced here.
     */
    public float confidence;
    // 拍摄时间（毫秒）
    public long takeTime;
    // 0 前置摄像头，1 后置摄像头
    public int cameraFacing;
    // 照片的像素数（宽 x 高）
    public long pixels;

    public TongueData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TongueData(Parcel in) {
        // Types and order must match writeToParcel exactly; swapping two reads shifts every later
        // field. A null path written as null comes back as null.
        filePath = in.readString();
        imagePath = in.readString();
        confidence = in.readFloat();
        takeTime = in.readLong();
        cameraFacing = in.readInt();
        pixels = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filePath);
        dest.writeString(imagePath);
        dest.writeFloat(confidence);
        dest.writeLong(takeTime);
        dest.writeInt(cameraFacing);
        dest.writeLong(pixels);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android's unparceling looks up this static field by name; without it the object can't be
     * read back from an Intent.
     */
    public static final Creator<TongueData> CREATOR = new Creator<TongueData>() {
        @Override
        public TongueData createFromParcel(Parcel in) {
            return new TongueData(in);
        }

        @Override
        public TongueData[] newArray(int size) {
            return new TongueData[size];
        }
    };

}
