/*
 * Routes FrameProcessor's recording and pixel-statistics calls to native methods in the MyOpenCv
 * library, which is loaded when the class initialises. Both setBitmap variants fill and return the
 * same float[3] field, so each call overwrites what the last caller received. It also JPEG-encodes
 * NV21 frames, reusing one stream for cropped previews until onDestroy closes it.
 */
package com.common.opencv.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.common.opencv.FrameProcessor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TCMOpenCv extends FrameProcessor {
    /**
     * Created on the first preview conversion, then reset rather than replaced for each later
     * frame.
     */
    private ByteArrayOutputStream os;
    private float[] data = new float[3];
    static {
        // If the library cannot be loaded, class initialisation fails with UnsatisfiedLinkError.
        System.loadLibrary("MyOpenCv");
    }

    public native void nativeStartRecord(int nFrameSize, int nBiteRate, float factor, int audioSample, String szFilePath);

    public native void nativeStopRecord();

    public native void nativeRecord(int w, int h, byte[] image);

    public native void nativeGetPicPixelByData(byte[] data, int w, int h, float[] pixel);

    public native void nativeGetPicPixel(Object bitmap, float[] pixel);

    @Override
    public float[] setBitmap(Bitmap bitmap) {
        nativeGetPicPixel(bitmap,data);
        return data;
    }

    @Override
    public float[] setBitmapData(byte[] data, int w, int h) {
        // The parameter shadows the field, so this.data names the output array.
        nativeGetPicPixelByData(data,w,h,this.data);
        return this.data;
    }

    protected static byte[] getJpegData(byte[] data, int w, int h) {
        YuvImage im = new YuvImage(data, ImageFormat.NV21, w, h, null);
        ByteArrayOutputStream tmpOS = new ByteArrayOutputStream(data.length);
        im.compressToJpeg(new Rect(0, 0, w, h), 100, tmpOS);
        return tmpOS.toByteArray();
    }

    protected Bitmap convertPreviewDataToBitmap(byte[] data, int w, int h) {
        Bitmap bitmap = null;
        YuvImage im = new YuvImage(data, ImageFormat.NV21, w, h, null);
        if (os == null) {
            os = new ByteArrayOutputStream(data.length * 3 * 8);
        }
        os.reset();
        // Keeps the middle half horizontally and the middle three quarters vertically; for 640x480
        // that is Rect(160, 60, 480, 420), a 320x360 JPEG.
        im.compressToJpeg(new Rect(w / 4, h / 8, w / 4 + w / 2, h / 8 + h * 3 / 4), 100, os);
        // The decoder gets the whole internal array, which is longer than the written size; a null
        // from getPicData would throw NullPointerException at buf.length.
        byte[] buf = getPicData(os);
        bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
        if (bitmap == null) {
            return null;
        }
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void startRecord(int nFrameSize, int nBiteRate, int audioSample, String szFilePath) {
        // Uses a factor of 1.0 for the native call.
        nativeStartRecord(nFrameSize, nBiteRate, 1.0f, audioSample, szFilePath);
    }

    @Override
    public void startRecord(int nFrameSize, int nBiteRate, float factor, int audioSample, String szFilePath) {
        nativeStartRecord(nFrameSize, nBiteRate, factor, audioSample, szFilePath);
    }

    @Override
    public void stopRecord() {
        nativeStopRecord();
    }

    @Override
    public void record(int w, int h, byte[] image) {
        nativeRecord(w, h, image);
    }
}
