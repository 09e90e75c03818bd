/*
 * Records camera preview frames into an AVI file of JPEG frames. startRecord opens an AviWriter on
 * a file named after the current time and registers the recorder as the preview's data callback.
 * Each onPreviewData call turns the NV21 frame upright, compresses it and appends it, while
 * tracking the frame size, the largest frame and the elapsed time. pauseRecord and resumeRecord
 * only decide which frames are kept. stopRecord unregisters the callback and passes the per-frame
 * time and the sizes to the writer before closing it. Any I/O failure closes the writer and is
 * reported through the RecordListener rather than thrown.
 */
package us.renbenix.svideo.recorder;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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
     * Source of the frames, their size and the rotation to apply; the recorder adds itself to it
     * and removes itself from it.
     */
    private final CameraPreview preview;
    private RecordListener recordListener;
    private String videoDir;
    private String videoPath = "";

    /**
     * Open writer while a recording runs; null after stop, or after a failure has closed it.
     */
    private AviWriter out;
    /**
     * True from a successful start until stop or a failed write; paused has an effect only while
     * this is true.
     */
    private boolean recording = false;
    private boolean paused = false;
    /**
     * Size of the first written frame after rotation, passed to the writer at stop.
     */
    private int width;
    private int height;
    /**
     * Largest JPEG frame in bytes so far, passed to the writer at stop.
     */
    private int maxFrameSize;
    /**
     * Timestamp of the previous kept frame, or -1 when the next frame starts a new interval, which
     * happens at start and after resume.
     */
    private long lastTimeUs;
    /**
     * Sum of the gaps between consecutive kept frames, with pauses left out; frames at 0, 40000
     * and 80000 us give 80000.
     */
    private long durationUs;
    /**
     * Reused for every frame and reset before each compression, so toByteArray returns only the
     * current frame.
     */
    private final ByteArrayOutputStream jpeg = new ByteArrayOutputStream();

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
        // A second start during a recording is ignored, so the open file and the counters are
        // kept.
        if (recording) {
            return;
        }
        File dir = new File(videoDir);
        if (!dir.exists()) {
            // Creates the folder, and its parent folders if needed.
            dir.mkdirs();
        }
        // The name has one-second resolution in yyyyMMddHHmmss form, so two starts within the same
        // second produce the same path.
        String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        videoPath = new File(dir, name + ".avi").getPath();
        try {
            // The header is written at stop, once the frame count and size are known.
            out = new AviWriter(videoPath, "MJPG");
        } catch (IOException e) {
            // recording stays false here, so pause, resume, stop and incoming frames are all
            // ignored after this failure.
            closeQuietly();
            if (recordListener != null) {
                recordListener.onRecordFail(e);
            }
            return;
        }
        // Counters are reset before the callback is added, so the first frame of this recording
        // sees a frame count of zero and lastTimeUs of -1.
        maxFrameSize = 0;
        width = 0;
        height = 0;
        lastTimeUs = -1;
        durationUs = 0;
        recording = true;
        paused = false;
        // Registered last, so no frame can reach onPreviewData before the writer and counters are
        // ready.
        preview.addPreviewDataCallback(this);
        if (recordListener != null) {
            recordListener.onRecordStart();
        }
    }

    public void pauseRecord() {
        if (recording && !paused) {
            // While paused, frames are dropped but the writer stays open.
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
        // Cleared before the callback is removed, so a frame that arrives in between returns early
        // in onPreviewData.
        recording = false;
        preview.removePreviewDataCallback(this);
        try {
            // The last value is width*height*3, for example 921600 for a 480x640 recording.
            out.finish(usPerFrame(), width, height, maxFrameSize, width * height * 3);
            out.close();
            // Cleared so that closeQuietly and a later start never touch the closed writer.
            out = null;
        } catch (IOException e) {
            closeQuietly();
            if (recordListener != null) {
                recordListener.onRecordFail(e);
            }
            return;
        }
        if (recordListener != null) {
            // The file is found through getVideoPath; the VideoInfo passed here is a newly
            // constructed object.
            recordListener.onRecordSuccess(new VideoInfo());
        }
    }

    @Override
    public void onPreviewData(byte[] data, long timeUs) {
        // Frames outside a recording or during a pause are dropped, so they add neither to the
        // file nor to the duration.
        if (!recording || paused) {
            return;
        }
        int w = preview.getPreviewWidth();
        int h = preview.getPreviewHeight();
        int rotation = preview.getVideoRotation();
        byte[] upright = rotateNV21(data, w, h, rotation);
        // A 90 or 270 rotation swaps the sides, so a 640x480 frame turned 90 degrees becomes
        // 480x640.
        int ow = (rotation % 180 == 0) ? w : h;
        int oh = (rotation % 180 == 0) ? h : w;
        // Only the first frame's size is recorded for the header.
        if (out.getFrameCount() == 0) {
            width = ow;
            height = oh;
        }
        jpeg.reset();
        new YuvImage(upright, ImageFormat.NV21, ow, oh, null).compressToJpeg(new Rect(0, 0, ow, oh), 80, jpeg);
        byte[] frame = jpeg.toByteArray();
        try {
            // In AVI, "00dc" tags a compressed video chunk of stream 0.
            out.writeFrame("00dc", frame);
        } catch (IOException e) {
            // A failed write ends the recording at once: the callback is removed and the writer
            // closed, so a later stopRecord returns early.
            recording = false;
            preview.removePreviewDataCallback(this);
            closeQuietly();
            if (recordListener != null) {
                recordListener.onRecordFail(e);
            }
            return;
        }
        // Adds only the gap since the previous kept frame, so the first frame after start or
        // resume adds nothing. For example, frames at 1000000 and 1033000, then a pause, a resume
        // and frames at 5000000 and 5033000, give 66000.
        if (lastTimeUs >= 0) {
            durationUs += timeUs - lastTimeUs;
        }
        lastTimeUs = timeUs;
        maxFrameSize = Math.max(maxFrameSize, frame.length);
    }

    /**
     * Closes and drops the writer and logs any close error instead of passing it on; does nothing
     * when no writer is open.
     */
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
        // Brings the angle into 0..359, so -90 becomes 270 and 450 becomes 90.
        degrees = ((degrees % 360) + 360) % 360;
        if (degrees == 0) {
            // An unrotated frame is returned as the same array, without a copy.
            return data;
        }
        int frameSize = w * h;
        // NV21 is a full Y plane of w*h bytes followed by interleaved V/U pairs at half
        // resolution, adding w*h/2 bytes.
        byte[] result = new byte[frameSize * 3 / 2];
        // Output row length: unchanged for 180, and the old height for 90 and 270.
        int ow = (degrees == 180) ? w : h;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int[] p = turn(x, y, w, h, degrees);
                // Each luma byte moves to its turned position; with w=4 and h=2 at 90 degrees,
                // (0,0) goes to (1,0) in an output 2 wide, index 1.
                result[p[1] * ow + p[0]] = data[y * w + x];
            }
        }
        // The chroma plane is turned as a (w/2)x(h/2) grid of two-byte V/U pairs, and each pair
        // keeps its byte order.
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

    /**
     * Maps (x,y) in a w by h grid to its clockwise-turned position {x', y'}. For example, in a 4x2
     * grid at 90 degrees the top-right (3,0) goes to (1,3), the bottom-right of the 2x4 result.
     */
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

    /**
     * Average gap between frames, the duration divided by frameCount-1 intervals; 30 frames
     * spanning 1160000 us give 40000. Zero frames also give one second.
     */
    private int usPerFrame() {
        int frameCount = out.getFrameCount();
        // A single frame is shown for one second.
        return frameCount > 1 ? (int) (durationUs / (frameCount - 1)) : 1000000;
    }
}
