/*
 * Stand-in for com.common.opencv.dnn.TCMOpenCv, the frame processor of the optional OpenCV module,
 * which is not part of this source tree. FrameProcessor tries this class first, before
 * com.common.opencv.lib.TCMOpenCv (over the native library libMyOpenCv); this stand-in takes that
 * first slot and does in Java what lib.TCMOpenCv does natively, on the frames it is given:
 * setBitmapData returns the mean red, green and blue of an NV21 preview frame (in that order), and
 * startRecord, record and stopRecord write the frames, scaled by the given factor, to an
 * uncompressed AVI file.
 */
package com.common.opencv.dnn;

import com.common.opencv.FrameProcessor;

import java.io.IOException;

import us.renbenix.svideo.recorder.AviWriter;

public class TCMOpenCv extends FrameProcessor {
    /**
     * Returned by every setBitmapData call and overwritten by the next one.
     */
    private final float[] pixel = new float[3];
    private byte[] outFrame;

    private AviWriter out;
    private int outWidth;
    private int outHeight;
    private int stride;
    private int frameRate;
    private long firstFrameNs;
    private long lastFrameNs;

    @Override
    public float[] setBitmapData(byte[] data, int w, int h) {
        long r = 0;
        long g = 0;
        long b = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = rgbAt(data, w, h, x, y);
                r += (rgb >> 16) & 0xFF;
                g += (rgb >> 8) & 0xFF;
                b += rgb & 0xFF;
            }
        }
        float n = w * h;
        pixel[0] = r / n;
        pixel[1] = g / n;
        pixel[2] = b / n;
        return pixel;
    }

    @Override
    public synchronized void startRecord(int width, int height, float factor, int frameRate, String path) {
        stopRecord();
        outWidth = Math.max(1, (int) (width * factor));
        outHeight = Math.max(1, (int) (height * factor));
        // DIB rows are padded to a multiple of four bytes.
        stride = (outWidth * 3 + 3) & ~3;
        outFrame = new byte[stride * outHeight];
        this.frameRate = frameRate;
        try {
            // The header is written at stop, once the frame count is known.
            out = new AviWriter(path, "DIB ");
        } catch (IOException e) {
            e.printStackTrace();
            close();
        }
    }

    @Override
    public synchronized void record(int w, int h, byte[] image) {
        if (out == null) {
            return;
        }
        // Blue, green, red, bottom row first: the layout of an uncompressed AVI frame.
        for (int y = 0; y < outHeight; y++) {
            int sy = (outHeight - 1 - y) * h / outHeight;
            for (int x = 0; x < outWidth; x++) {
                int rgb = rgbAt(image, w, h, x * w / outWidth, sy);
                int to = y * stride + x * 3;
                outFrame[to] = (byte) rgb;
                outFrame[to + 1] = (byte) (rgb >> 8);
                outFrame[to + 2] = (byte) (rgb >> 16);
            }
        }
        try {
            out.writeFrame("00db", outFrame);
        } catch (IOException e) {
            e.printStackTrace();
            close();
            return;
        }
        long now = System.nanoTime();
        if (out.getFrameCount() == 1) {
            firstFrameNs = now;
        }
        lastFrameNs = now;
    }

    @Override
    public synchronized void stopRecord() {
        if (out == null) {
            return;
        }
        try {
            int frameSize = stride * outHeight;
            out.finish(usPerFrame(), outWidth, outHeight, frameSize, frameSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        close();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecord();
    }

    private void close() {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            out = null;
        }
    }

    /**
     * Colour of pixel (x, y) of an NV21 frame as 0xRRGGBB. NV21 stores the luma plane and then
     * one V,U pair for each 2x2 block.
     */
    private static int rgbAt(byte[] yuv, int w, int h, int x, int y) {
        int luma = yuv[y * w + x] & 0xFF;
        int uvIndex = w * h + (y >> 1) * w + (x & ~1);
        int v = (yuv[uvIndex] & 0xFF) - 128;
        int u = (yuv[uvIndex + 1] & 0xFF) - 128;
        int r = clamp((int) (luma + 1.402f * v));
        int g = clamp((int) (luma - 0.34414f * u - 0.71414f * v));
        int b = clamp((int) (luma + 1.772f * u));
        return (r << 16) | (g << 8) | b;
    }

    private static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    private int usPerFrame() {
        // The camera's frame rate when it tells one, otherwise the rate the frames came in at.
        int frameCount = out.getFrameCount();
        if (frameRate > 0) {
            return 1000000 / frameRate;
        } else if (frameCount > 1) {
            return (int) ((lastFrameNs - firstFrameNs) / 1000 / (frameCount - 1));
        } else {
            return 1000000;
        }
    }
}
