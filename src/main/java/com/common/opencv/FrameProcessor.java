/*
 * Converts NV21 frames to vertically flipped BGR bytes, averages bitmap colour channels, and reads
 * a ByteArrayOutputStream's internal buffer by reflection. Its recording, bitmap-statistics and
 * teardown methods do nothing or return null; TCMOpenCv overrides them with native calls.
 */
package com.common.opencv;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

public class FrameProcessor {


    public void startRecord(int nFrameSize, int nBiteRate, int audioSample, String szFilePath) {

    }

    public void startRecord(int nFrameSize, int nBiteRate, float factor, int audioSample, String szFilePath) {

    }


    /**
     * 停止录像
     */
    public void stopRecord() {

    }


    public void record(int w, int h, byte[] image) {

    }

    /**
     * @param yuv          nv21格式
     * @param rgb          输出，按 b、g、r 顺序写入，并垂直翻转
     * @return 截断前蓝色分量的平均值
     */
    public int NV21_T_RGB(int yuv_width, int yuv_height, byte[] yuv, byte[] rgb) {
        // The chroma plane starts right after the width*height luma bytes, so yuv needs
        // width*height*3/2 bytes and rgb needs width*height*3.
        final int frameSize = yuv_width * yuv_height;
        int red = 0;
        int i = 0;
        for (int j = 0; j < yuv_height; j++) {
            for (int k = 0; k < yuv_width; k++) {
                // 每个 2x2 块共用一组 u、v
                int uvIndex = frameSize + (j >> 1) * yuv_width + k - k % 2;
                int y1 = yuv[i] & 0xFF;
                int v = (yuv[uvIndex] & 0xFF) - 128;
                int u = (yuv[uvIndex + 1] & 0xFF) - 128;
                int r = (int) (y1 + 1.402 * v);
                int g = (int) (y1 - 0.34413 * u - 0.71414 * v);
                int b = (int) (y1 + 1.772 * u);
                // Blue is summed before clamping, so the returned average can fall below 0 or
                // above 255.
                red += b;
                r = r > 255 ? 255 : r < 0 ? 0 : r;
                g = g > 255 ? 255 : g < 0 ? 0 : g;
                b = b > 255 ? 255 : b < 0 ? 0 : b;
                // Because i equals j*width+k, rotation is just k; row j goes to row height-1-j, so
                // in a 4-row frame row 0 lands in row 3.
                int rotation = i % yuv_width;
                int tmp = rotation + (yuv_height - j - 1) * yuv_width;
                rgb[tmp * 3 + 0] = (byte) b;
                rgb[tmp * 3 + 1] = (byte) g;
                rgb[tmp * 3 + 2] = (byte) r;
                //java垂直翻转
                i++;
            }
        }
        // A zero width or height throws ArithmeticException here.
        int avg = red / frameSize;
        Log.e("open1", "all r is " + avg);
        return avg;
    }

    /**
     * Returns whole-bitmap averages ordered blue, green, red, the same order as the bytes
     * NV21_T_RGB writes; an empty bitmap divides by zero.
     */
    private int[] getBitmapRGB(Bitmap bitmap) {
        int j, k;
        int[] result = new int[3];
        int redTotal = 0;
        int greenTotal = 0;
        int blueTotal = 0;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        for (k = 0; k < width; k++) {
            int redCount = 0;
            int greenCount = 0;
            int blueCount = 0;
            for (j = 0; j < height; j++) {
                int color = bitmap.getPixel(k, j);
                int b = Color.blue(color);
                int g = Color.green(color);
                redCount += Color.red(color);
                greenCount += g;
                blueCount += b;
            }
            redTotal += redCount;
            blueTotal += blueCount;
            greenTotal += greenCount;
        }
        int size = width * height;
        int red = redTotal / size;
        int green = greenTotal / size;
        int blue = blueTotal / size;
        result[2] = red;
        result[1] = green;
        result[0] = blue;
        return result;
    }

    public float[] setBitmap(Bitmap bitmap) {
        return null;
    }

    public float[] setBitmapData(byte[] data, int w, int h) {
        return null;
    }

    /**
     * Returns the internal array itself, whose length is the capacity rather than size(), so
     * trailing bytes are stale; if reflection throws, the trace is printed and null is returned.
     */
    static public byte[] getPicData(ByteArrayOutputStream outputStream) {
        byte[] buf = null;
        Field field = null;
        try {
            field = ByteArrayOutputStream.class.getDeclaredField("buf");
            field.setAccessible(true);
            buf = (byte[]) field.get(outputStream);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return buf;
    }

    public void onDestroy() {

    }

}
