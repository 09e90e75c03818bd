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
    /**
     * Conversion buffers: one for the colour sampling thread and one for the recording thread.
     */
    private byte[] sampleRgb;
    private byte[] recordRgb;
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
        int size = w * h * 3;
        if (sampleRgb == null || sampleRgb.length != size) {
            sampleRgb = new byte[size];
        }
        // Written as blue, green, red per pixel.
        NV21_T_RGB(w, h, data, sampleRgb);
        long r = 0;
        long g = 0;
        long b = 0;
        for (int i = 0; i < size; i += 3) {
            b += sampleRgb[i] & 0xFF;
            g += sampleRgb[i + 1] & 0xFF;
            r += sampleRgb[i + 2] & 0xFF;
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
        int size = w * h * 3;
        if (recordRgb == null || recordRgb.length != size) {
            recordRgb = new byte[size];
        }
        // Blue, green, red, bottom row first: the layout of an uncompressed AVI frame.
        NV21_T_RGB(w, h, image, recordRgb);
        for (int y = 0; y < outHeight; y++) {
            int sy = y * h / outHeight;
            for (int x = 0; x < outWidth; x++) {
                int sx = x * w / outWidth;
                int from = (sy * w + sx) * 3;
                int to = y * stride + x * 3;
                outFrame[to] = recordRgb[from];
                outFrame[to + 1] = recordRgb[from + 1];
                outFrame[to + 2] = recordRgb[from + 2];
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
