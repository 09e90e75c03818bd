/*
 * Turns camera preview frames into red, green and blue channel means and waveform points on its
 * own looper thread. A caller constructs it with a result handler, calls startProcessing, then
 * feeds frames through enqueueFrame. Each frame is run through the OpenCV processor, mapped to a
 * WavePoint and sent to the result handler. While recording, the three channel means are also
 * appended to sample lists that isRecordRight later averages. The handler passes back a running
 * red average through setReferenceRs, and that average sets the wave's baseline. release quits the
 * looper, and run then destroys the OpenCV processor.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.common.opencv.OpenCvFactory;
import com.common.util.CommonUtil;
import com.lorrano.chinese.medicine.base.res.R;
import com.lorrano.chinese.medicine.qie.QieLayoutUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Thread so that processHandler is bound to this thread's own looper, which run creates.
 */
public class FrameProcessor extends Thread {

    private Handler processHandler;
    private Handler resultHandler;
    private int frameIndex = 0;

    public TCMDrawWaveformView waveformView;
    private boolean started = false;


    private com.common.opencv.FrameProcessor openCv;

    private int drawHeight = 0;
    private int titleHeight = 0;
    private int yScale = 1;
    /**
     * The three sample lists are only ever appended to together and cleared together, so they keep
     * the same length.
     */
    private ArrayList<Float> redSamples = new ArrayList<>(); // 红色通道采样点队列
    private ArrayList<Float> greenSamples = new ArrayList<>();
    private ArrayList<Float> blueSamples = new ArrayList<>();
    private boolean recording = false;
    private String warningText = "请将手指紧贴摄像头进行采集";
    private String flashHintText = "";

    /**
     * Picks the first OpenCV implementation that can be created: the dnn class, then the lib
     * class, then the plain base FrameProcessor.
     */
    public FrameProcessor(Context context, Handler resultHandler) {

        this.resultHandler = resultHandler;

        int padding1 = context.getResources().getDimensionPixelSize(R.dimen.tcmPadding1);
        int padding2 = context.getResources().getDimensionPixelSize(R.dimen.tcmQieRecordMargin);
        int margin = context.getResources().getDimensionPixelSize(R.dimen.margin1);

        this.margin = margin * 2;
        // The width left on screen after both outer margins and both sides of padding1 plus
        // padding2. Dividing it by scale gives maxWidth, the number of points that fit.
        int maxWaveWidth = context.getResources().getDisplayMetrics().widthPixels - this.margin * 2 - 2 * (padding1 + padding2);
        this.context = context;
        // Each frame moves x by 2 × density pixels. At density 3 that is 6 px per frame.
        scale = 2 * context.getResources().getDisplayMetrics().density;
        this.maxWidth = (int) (maxWaveWidth / scale);
        openCv = (com.common.opencv.FrameProcessor) OpenCvFactory.create("com.common.opencv.dnn.TCMOpenCv");

        Log.e("open1", " tcmOpenCv is " + openCv);
        if (openCv == null) {
            openCv = (com.common.opencv.FrameProcessor) OpenCvFactory.create("com.common.opencv.lib.TCMOpenCv");
        }
        if (openCv == null) {
            openCv = new com.common.opencv.FrameProcessor();
        }


        int id = CommonUtil.getDimenResId(context, "tcmTitleHeight");
        titleHeight = context.getResources().getDimensionPixelSize(id);
        // Takes 45% of the screen height below the title, the same ratio the surface uses to
        // measure its own height.
        drawHeight = (int) ((context.getResources().getDisplayMetrics().heightPixels - titleHeight) * 0.45F);
        yScale = QieLayoutUtil.getDensityPadding(context);
        warningText = context.getString(R.string.qieWarning);
        flashHintText = context.getString(R.string.qieOpenFlash);
    }

    public void setWaveformView(TCMDrawWaveformView view) {
        this.waveformView = view;
    }

    /**
     * The started flag guards the call, because calling Thread.start a second time throws
     * IllegalThreadStateException.
     */
    public void startProcessing() {
        if (!started) {
            started = true;
            this.start();
        }
    }

    private final int warningIntervalMs = 10 * 1000;
    private int maxWidth = 80;
    private float scale = 2;


    /**
     * The baseline red level that each frame's red mean is measured against.
     */
    float referenceRs = 250f;

    public void setReferenceRs(float rs) {

        float tempRs = referenceRs;
        Log.e("open1", " tempRs y is " + tempRs + " rs is " + rs);
        // Only moves the baseline when the new average differs by more than 8, which keeps the
        // wave from shifting on small drifts. With a baseline of 250, a new value of 245 is
        // ignored and 200 is taken.
        if (Math.abs(tempRs - rs) > 8) {
            referenceRs = rs;
        }
    }

    @Override
    public void run() {
        // The handler is created only after Looper.prepare, so enqueueFrame drops frames until
        // this point is reached.
        super.run();
        Looper.prepare();
        processHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                PreviewFrame previewFrame = (PreviewFrame) msg.obj;

                float[] opencvResult = openCv.setBitmapData(previewFrame.data, previewFrame.size.width, previewFrame.size.height);
                // A null result skips the frame entirely: no point is drawn, the frame count does
                // not advance and no sample is stored.
                if (opencvResult == null) {
                    return;
                }
                WavePoint point = new WavePoint();

                // For example, with scale 6 the tenth frame lands at 60 + margin.
                float x = scale * frameIndex + margin;
                point.x = x;
                // With a baseline of 250 and a red mean of 200, y = 60. Redder frames sit lower.
                float y = referenceRs - opencvResult[0] + 10;
                Log.e("open1", " opencv y is " + y + " rs is " + referenceRs);
                // 超出绘制区域时按区域高度重新计算
                if (y * yScale >= drawHeight) {
                    // If the scaled y would reach past the drawing area, it is recomputed from
                    // drawHeight instead of the baseline.
                    y = (drawHeight - opencvResult[0]) * 1.0f / (yScale * 1);
                }

                point.red = opencvResult[0];
                point.green = opencvResult[1];
                point.blue = opencvResult[2];
                boolean flag = isFingerPresent(opencvResult[0], opencvResult[1], opencvResult[2]);
                if (flag) {
                    // y is negated for the view's coordinates. When no finger is detected, the
                    // last valid y is repeated, so the wave stays flat.
                    point.y = -y;
                    lastY = -y;
                    lastWarningTime = System.currentTimeMillis();
                } else {
                    point.y = lastY;

                    long currentTime = System.currentTimeMillis();
                    // Shows a hint at most once every 10 seconds while no finger is detected. The
                    // timer restarts on every frame that has a finger.
                    if (currentTime - lastWarningTime > warningIntervalMs) {
                        lastWarningTime = currentTime;
                        if (!torchPaused) {
                            // A red mean below 30 is taken as too dark, so the flash hint is shown
                            // instead of the finger hint. No hint is shown while torchPaused is
                            // set.
                            if (opencvResult[0] < 30) {
                                CommonUtil.showToast(context, flashHintText);
                            } else {
                                CommonUtil.showToast(context, warningText);
                            }
                        }

                    }

                }

                frameIndex++;
                Log.e("open1", " tcmOpenCv r is " + opencvResult[0]
                        + " g is " + opencvResult[1] + " b is " + opencvResult[2]+" isStartRecord is "+recording);


                // Samples are stored only between setRecording(true) and setRecording(false).
                if (recording) {
                    redSamples.add(opencvResult[0]);
                    greenSamples.add(opencvResult[1]);
                    blueSamples.add(opencvResult[2]);
                }

                Message message = resultHandler.obtainMessage();
                message.obj = point;
                resultHandler.sendMessage(message);
            }
        };
        Looper.loop();
        // Destroyed here, on the thread that uses it, once release has quit the looper and the
        // frame in hand is done.
        if (openCv != null) {
            openCv.onDestroy();
        }
    }

    private int margin;


    private long lastWarningTime = 0L;

    /**
     * Starting a recording clears the earlier samples. Stopping keeps them so they can be read
     * back.
     */
    public void setRecording(boolean start) {
        recording = start;
        Log.e("r", " setStartRecord is " + recording);
        if (start) {
            redSamples.clear();
            greenSamples.clear();
            blueSamples.clear();
        }
    }

    /**
     * Must be called after run has created processHandler.
     */
    public void release() {
        // Quitting the looper drops frames still queued; run then destroys the processor.
        processHandler.getLooper().quit();
    }

    public void enqueueFrame(Object previewFrame) {
        if (processHandler != null) {
            Message message = processHandler.obtainMessage();
            message.obj = previewFrame;
            processHandler.sendMessage(message);
        }
    }

    private float lastY = 0;

    // 添加点到波形图中
    public void drawPoint(WavePoint point) {
        if (waveformView != null) {
            waveformView.addPoint(point);
        }
    }


    // 红色通道明显高于绿、蓝通道时认为手指贴住了摄像头
    private boolean isFingerPresent(float r, float g, float b) {
        if ((r - g > 30) && (r - b > 30) && (g < 50) && (b < 50)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Set through the surface's setStop. While set, the no-finger hints are suppressed.
     */
    public boolean torchPaused = false;

    public void reset() {

    }

    /**
     * The video-file calls pass straight to the OpenCV processor and run on the caller's thread,
     * not on this looper.
     */
    public void startRecord(int width, int height, float videoSize, int frameRate, String saveVideoPath) {
        openCv.startRecord(width, height, videoSize, frameRate, saveVideoPath);
    }

    public void stopRecord() {
        openCv.stopRecord();
    }

    public void recordFrame(int width, int height, byte[] data) {
        openCv.record(width, height, data);
    }

    /**
     * The sample getters return the lists themselves, and the processing thread appends to them
     * while recording.
     */
    public List<Float> getRedSamples() {
        return redSamples;
    }

    public List<Float> getGreenSamples() {
        return greenSamples;
    }

    public List<Float> getBlueSamples() {
        return blueSamples;
    }

    protected Context context;

    /**
     * Averages every stored sample per channel and applies the same finger test to the means. With
     * no samples it returns false.
     */
    public boolean isRecordRight() {
        int count = redSamples.size();
        if (count == 0) return false;
        float r = 0;
        float g = 0;
        float b = 0;
        for (int i = 0; i < count; i++) {
            r += redSamples.get(i);
            g += greenSamples.get(i);
            b += blueSamples.get(i);
        }

        r /= count;
        g /= count;
        b /= count;

        Log.e("r", " r is " + r + " b is " + b + " g is " + g);
        boolean flag = isFingerPresent(r, g, b);
        Log.e("r", " is  " + flag);
        return flag;
    }
}
