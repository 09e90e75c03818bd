/*
 * Records microphone audio to files named by start time and reports loudness while recording runs.
 * start() configures a MediaRecorder, writes to a new file in the output directory and begins a
 * polling loop on a Handler bound to the constructing thread's looper. stop() releases the
 * recorder, which ends the polling loop. It then either reports the saved path to the listener or
 * deletes the partial file. The listener receives both the amplitude callbacks and the save
 * callback.
 */
package com.lorrano.chinese.medicine.ting;

import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;

import com.common.util.Helper;
import com.rennevan.common.StoragePaths;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
    private final String tag = "fan";
    private MediaRecorder recorder;
    private String outputDir;
    private final Handler handler = new Handler();
    private String outputPath = "";
    private RecordListener listener;
    private long startTime;
    private long stopTime;

    public interface RecordListener {
        void onAmplitude(double db, long duration);
        void onSaved(String amrFile);
    }

    /**
     * This task is re-posted every pollIntervalMs by updateMicStatus, and the chain stops once
     * recorder is null.
     */
    private Runnable updateMicStatusTask = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    public AudioRecorder() {
        this(StoragePaths.soundPath);
    }

    public AudioRecorder(String aPath) {
        // The directory, including any parents, is created if missing.
        File aFile = new File(aPath);
        if (!aFile.exists()) {
            aFile.mkdirs();
        }

        outputDir = aPath;
    }

    public void start() {

        if (recorder == null) {
            recorder = new MediaRecorder();
        }

        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

            // The file name is the start time formatted as yyyyMMddHHmmss, so each start replaces
            // any path set earlier through setOutputPath.
            outputPath = outputDir + "/"
                    + Helper.long2DateString(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".mp3";
            recorder.setOutputFile(outputPath);
            // Recording is capped at 10 minutes (10 × 60 × 1000 = 600,000 ms).
            recorder.setMaxDuration(10 * 60 * 1000);
            recorder.prepare();

            recorder.start();

            startTime = System.currentTimeMillis();
            // The first poll runs immediately; later polls follow through the posted task.
            updateMicStatus();
            Log.e(tag, "startTime" + startTime);
        } catch (IllegalStateException e) {
            Log.i(tag, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            Log.i(tag, "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }
    }

    public long stop() {
        // Without a recorder, such as before start() or after a previous stop(), 0 is returned and
        // nothing is reported.
        if (recorder == null) {
            return 0;
        }
        stopTime = System.currentTimeMillis();

        // 停止失败时删除损坏的录音文件
        try {
            recorder.stop();
            recorder.reset();
            recorder.release();
            recorder = null;

            if (listener != null) {
                listener.onSaved(outputPath);
            }
        } catch (RuntimeException e) {
            // MediaRecorder.stop() throws when no valid audio was captured. The recorder is still
            // released here, and outputPath is reset to empty.
            recorder.reset();
            recorder.release();
            recorder = null;

            File aFile = new File(outputPath);
            if (aFile.exists()) {
                aFile.delete();
            }

            outputPath = "";
        }

        // Returns the elapsed wall time from start to stop in milliseconds, and does so even when
        // saving failed.
        return stopTime - startTime;
    }

    public void setOutputPath(String aPath) {
        outputPath = aPath;
    }

    public String getOutputPath() {
        return outputPath;
    }

    public void setListener(RecordListener aListener) {
        listener = aListener;
    }

    private void updateMicStatus() {
        if (recorder != null) {

            double db = 0;// 分贝
            // Dividing by an amplitudeDivisor of 1 leaves the peak from getMaxAmplitude unchanged.
            // For example, a peak of 1000 gives log10 = 3 and 20 × 3 = 60 dB.
            double ratio = (double) recorder.getMaxAmplitude() / amplitudeDivisor;

            double lgRatio = 0.0;
            // 如果Ratio 比1大
            if (ratio > 1) {
                lgRatio = Math.log10(ratio);

                // Peaks of 1 or less produce no callback, which avoids a log of zero and negative
                // dB values.
                db = 20 * lgRatio;
                if (listener != null) {
                    listener.onAmplitude(db, System.currentTimeMillis() - startTime);
                }
            }

            handler.postDelayed(updateMicStatusTask, pollIntervalMs);
        }
    }

    private int amplitudeDivisor = 1;

    private int pollIntervalMs = 100;
}
