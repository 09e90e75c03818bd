/*
 * Stand-in for com.common.opencv.dnn.TCMOpenCv, the frame processor of the optional OpenCV module
 * (native library libMyOpenCv), which is not part of this source tree. It does the same work in
 * Java on the frames it is given: setBitmapData returns the mean red, green and blue of an NV21
 * preview frame (in that order), and startRecord, record and stopRecord write the frames, scaled
 * by the given factor, to an uncompressed AVI file.
 */
package com.common.opencv.dnn;

import com.common.opencv.FrameProcessor;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TCMOpenCv extends FrameProcessor {
    /**
     * Bytes before the first frame: RIFF header, hdrl list (avih, strl with strh and strf) and the
     * movi list header.
     */
    private static final int HEADER_SIZE = 224;
    private static final int MOVI_OFFSET = HEADER_SIZE - 4;

    /**
     * Returned by every setBitmapData call and overwritten by the next one.
     */
    private final float[] pixel = new float[3];
    private byte[] outFrame;

    private RandomAccessFile out;
    private ByteBuffer index;
    private int outWidth;
    private int outHeight;
    private int stride;
    private int frameRate;
    private int frameCount;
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
        frameCount = 0;
        index = ByteBuffer.allocate(16 * 1024).order(ByteOrder.LITTLE_ENDIAN);
        try {
            out = new RandomAccessFile(path, "rw");
            out.setLength(0);
            // The header is written at stop, once the frame count is known.
            out.write(new byte[HEADER_SIZE]);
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
            long position = out.getFilePointer();
            out.write(chunkHeader("00db", outFrame.length));
            out.write(outFrame);
            if (index.remaining() < 16) {
                ByteBuffer bigger = ByteBuffer.allocate(index.capacity() * 2).order(ByteOrder.LITTLE_ENDIAN);
                index.flip();
                bigger.put(index);
                index = bigger;
            }
            index.put("00db".getBytes()).putInt(0x10).putInt((int) (position - MOVI_OFFSET)).putInt(outFrame.length);
        } catch (IOException e) {
            e.printStackTrace();
            close();
            return;
        }
        long now = System.nanoTime();
        if (frameCount == 0) {
            firstFrameNs = now;
        }
        lastFrameNs = now;
        frameCount++;
    }

    @Override
    public synchronized void stopRecord() {
        if (out == null) {
            return;
        }
        try {
            long moviEnd = out.getFilePointer();
            out.write(chunkHeader("idx1", index.position()));
            out.write(index.array(), 0, index.position());
            long fileEnd = out.getFilePointer();
            out.seek(0);
            out.write(header(fileEnd, moviEnd));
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

    private static byte[] chunkHeader(String fourcc, int size) {
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        b.put(fourcc.getBytes()).putInt(size);
        return b.array();
    }

    private byte[] header(long fileEnd, long moviEnd) {
        // The camera's frame rate when it tells one, otherwise the rate the frames came in at.
        int usPerFrame;
        if (frameRate > 0) {
            usPerFrame = 1000000 / frameRate;
        } else if (frameCount > 1) {
            usPerFrame = (int) ((lastFrameNs - firstFrameNs) / 1000 / (frameCount - 1));
        } else {
            usPerFrame = 1000000;
        }
        if (usPerFrame <= 0) {
            usPerFrame = 1000000;
        }
        int frameSize = stride * outHeight;
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (fileEnd - 8)).put("AVI ".getBytes());
        b.put("LIST".getBytes()).putInt(192).put("hdrl".getBytes());
        b.put("avih".getBytes()).putInt(56);
        b.putInt(usPerFrame);
        b.putInt((int) ((long) frameSize * 1000000L / usPerFrame));
        b.putInt(0);
        b.putInt(0x10); // has index
        b.putInt(frameCount);
        b.putInt(0);
        b.putInt(1);
        b.putInt(frameSize);
        b.putInt(outWidth);
        b.putInt(outHeight);
        b.putInt(0).putInt(0).putInt(0).putInt(0);
        b.put("LIST".getBytes()).putInt(116).put("strl".getBytes());
        b.put("strh".getBytes()).putInt(56);
        b.put("vids".getBytes()).put("DIB ".getBytes());
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0);
        b.putInt(0);
        b.putInt(usPerFrame); // scale
        b.putInt(1000000); // rate: frames per second = rate / scale
        b.putInt(0);
        b.putInt(frameCount);
        b.putInt(frameSize);
        b.putInt(-1);
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0).putShort((short) outWidth).putShort((short) outHeight);
        b.put("strf".getBytes()).putInt(40);
        b.putInt(40);
        b.putInt(outWidth);
        b.putInt(outHeight);
        b.putShort((short) 1);
        b.putShort((short) 24);
        b.putInt(0); // BI_RGB
        b.putInt(frameSize);
        b.putInt(0).putInt(0).putInt(0).putInt(0);
        b.put("LIST".getBytes()).putInt((int) (moviEnd - MOVI_OFFSET)).put("movi".getBytes());
        return b.array();
    }
}
