package us.renbenix.svideo.recorder;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import us.renbenix.svideo.bean.VideoInfo;
import us.renbenix.svideo.interfaces.CameraPreview;
import us.renbenix.svideo.interfaces.PreviewDataCallback;
import us.renbenix.svideo.interfaces.RecordListener;

/**
 * Records the preview frames of a CameraPreview into a Motion-JPEG AVI file. While recording it is
 * the preview's data callback: each NV21 frame is turned upright by the preview's video rotation,
 * compressed to JPEG and appended. The file goes into the folder given by setVideoPath and is
 * named after the start time; the frame rate written is the one measured from the frame
 * timestamps, leaving out the time spent paused.
 */
public class VideoRecorder implements PreviewDataCallback {
    /**
     * Bytes before the first frame: RIFF header, hdrl list (avih, strl with strh and strf) and the
     * movi list header.
     */
    private static final int HEADER_SIZE = 224;
    private static final int MOVI_OFFSET = HEADER_SIZE - 4;

    private final CameraPreview preview;
    private RecordListener recordListener;
    private String videoDir;
    private String videoPath = "";

    private RandomAccessFile out;
    private boolean recording = false;
    private boolean paused = false;
    private int width;
    private int height;
    private int frameCount;
    private int maxFrameSize;
    private long lastTimeUs;
    private long durationUs;
    private final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    private final ByteArrayOutputStream index = new ByteArrayOutputStream();

    public VideoRecorder(Context context, CameraPreview preview) {
        this.preview = preview;
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    /**
     * Folder the recordings are written to.
     */
    public void setVideoPath(String dir) {
        this.videoDir = dir;
    }

    /**
     * File of the current or last recording, "" before the first one.
     */
    public String getVideoPath() {
        return videoPath;
    }

    public void startRecord() {
        if (recording) {
            return;
        }
        File dir = new File(videoDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        videoPath = new File(dir, name + ".avi").getPath();
        try {
            out = new RandomAccessFile(videoPath, "rw");
            out.setLength(0);
            // The header is written at stop, once the frame count and size are known.
            out.write(new byte[HEADER_SIZE]);
        } catch (IOException e) {
            closeQuietly();
            if (recordListener != null) {
                recordListener.onRecordFail(e);
            }
            return;
        }
        frameCount = 0;
        maxFrameSize = 0;
        width = 0;
        height = 0;
        lastTimeUs = -1;
        durationUs = 0;
        index.reset();
        recording = true;
        paused = false;
        preview.addPreviewDataCallback(this);
        if (recordListener != null) {
            recordListener.onRecordStart();
        }
    }

    public void pauseRecord() {
        if (recording && !paused) {
            paused = true;
            if (recordListener != null) {
                recordListener.onRecordPause();
            }
        }
    }

    public void resumeRecord() {
        if (recording && paused) {
            paused = false;
            // The time spent paused is not counted: the next frame starts a new interval.
            lastTimeUs = -1;
            if (recordListener != null) {
                recordListener.onRecordResume();
            }
        }
    }

    public void stopRecord() {
        if (!recording) {
            return;
        }
        recording = false;
        preview.removePreviewDataCallback(this);
        try {
            long moviEnd = out.getFilePointer();
            byte[] entries = index.toByteArray();
            out.write(chunkHeader("idx1", entries.length));
            out.write(entries);
            long fileEnd = out.getFilePointer();
            out.seek(0);
            out.write(header(fileEnd, moviEnd));
            out.close();
            out = null;
        } catch (IOException e) {
            closeQuietly();
            if (recordListener != null) {
                recordListener.onRecordFail(e);
            }
            return;
        }
        if (recordListener != null) {
            recordListener.onRecordSuccess(new VideoInfo());
        }
    }

    @Override
    public void onPreviewData(byte[] data, long timeUs) {
        if (!recording || paused) {
            return;
        }
        int w = preview.getPreviewWidth();
        int h = preview.getPreviewHeight();
        int rotation = preview.getVideoRotation();
        byte[] upright = rotateNV21(data, w, h, rotation);
        int ow = (rotation % 180 == 0) ? w : h;
        int oh = (rotation % 180 == 0) ? h : w;
        if (frameCount == 0) {
            width = ow;
            height = oh;
        }
        jpeg.reset();
        new YuvImage(upright, ImageFormat.NV21, ow, oh, null).compressToJpeg(new Rect(0, 0, ow, oh), 80, jpeg);
        byte[] frame = jpeg.toByteArray();
        try {
            long position = out.getFilePointer();
            out.write(chunkHeader("00dc", frame.length));
            out.write(frame);
            if ((frame.length & 1) != 0) {
                out.write(0);
            }
            ByteBuffer entry = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
            entry.put("00dc".getBytes()).putInt(0x10).putInt((int) (position - MOVI_OFFSET)).putInt(frame.length);
            index.write(entry.array());
        } catch (IOException e) {
            recording = false;
            preview.removePreviewDataCallback(this);
            closeQuietly();
            if (recordListener != null) {
                recordListener.onRecordFail(e);
            }
            return;
        }
        if (lastTimeUs >= 0) {
            durationUs += timeUs - lastTimeUs;
        }
        lastTimeUs = timeUs;
        frameCount++;
        maxFrameSize = Math.max(maxFrameSize, frame.length);
    }

    private void closeQuietly() {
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
     * Turns an NV21 frame clockwise by 0, 90, 180 or 270 degrees.
     */
    private static byte[] rotateNV21(byte[] data, int w, int h, int degrees) {
        degrees = ((degrees % 360) + 360) % 360;
        if (degrees == 0) {
            return data;
        }
        int frameSize = w * h;
        byte[] result = new byte[frameSize * 3 / 2];
        int ow = (degrees == 180) ? w : h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] p = turn(x, y, w, h, degrees);
                result[p[1] * ow + p[0]] = data[y * w + x];
            }
        }
        int cw = w / 2;
        int ch = h / 2;
        int cow = ow / 2;
        for (int y = 0; y < ch; y++) {
            for (int x = 0; x < cw; x++) {
                int[] p = turn(x, y, cw, ch, degrees);
                int from = frameSize + (y * cw + x) * 2;
                int to = frameSize + (p[1] * cow + p[0]) * 2;
                result[to] = data[from];
                result[to + 1] = data[from + 1];
            }
        }
        return result;
    }

    private static int[] turn(int x, int y, int w, int h, int degrees) {
        switch (degrees) {
            case 90:
                return new int[]{h - 1 - y, x};
            case 180:
                return new int[]{w - 1 - x, h - 1 - y};
            default:
                return new int[]{y, w - 1 - x};
        }
    }

    private static byte[] chunkHeader(String fourcc, int size) {
        ByteBuffer b = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN);
        b.put(fourcc.getBytes()).putInt(size);
        return b.array();
    }

    private byte[] header(long fileEnd, long moviEnd) {
        // A single frame is shown for one second.
        int usPerFrame = frameCount > 1 ? (int) (durationUs / (frameCount - 1)) : 1000000;
        if (usPerFrame <= 0) {
            usPerFrame = 1000000;
        }
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (fileEnd - 8)).put("AVI ".getBytes());
        b.put("LIST".getBytes()).putInt(192).put("hdrl".getBytes());
        b.put("avih".getBytes()).putInt(56);
        b.putInt(usPerFrame);
        b.putInt((int) ((long) maxFrameSize * 1000000L / usPerFrame));
        b.putInt(0);
        b.putInt(0x10); // has index
        b.putInt(frameCount);
        b.putInt(0);
        b.putInt(1);
        b.putInt(maxFrameSize);
        b.putInt(width);
        b.putInt(height);
        b.putInt(0).putInt(0).putInt(0).putInt(0);
        b.put("LIST".getBytes()).putInt(116).put("strl".getBytes());
        b.put("strh".getBytes()).putInt(56);
        b.put("vids".getBytes()).put("MJPG".getBytes());
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0);
        b.putInt(0);
        b.putInt(usPerFrame); // scale
        b.putInt(1000000); // rate: frames per second = rate / scale
        b.putInt(0);
        b.putInt(frameCount);
        b.putInt(maxFrameSize);
        b.putInt(-1);
        b.putInt(0);
        b.putShort((short) 0).putShort((short) 0).putShort((short) width).putShort((short) height);
        b.put("strf".getBytes()).putInt(40);
        b.putInt(40);
        b.putInt(width);
        b.putInt(height);
        b.putShort((short) 1);
        b.putShort((short) 24);
        b.put("MJPG".getBytes());
        b.putInt(width * height * 3);
        b.putInt(0).putInt(0).putInt(0).putInt(0);
        b.put("LIST".getBytes()).putInt((int) (moviEnd - MOVI_OFFSET)).put("movi".getBytes());
        return b.array();
    }
}
