/*
 * Provides the camera preview view for pulse capture. It sends each preview frame to a
 * FrameProcessor for waveform analysis and, while recording, to a PreviewThread that writes frames
 * to a video file through the same processor. Results come back on resultHandler. That handler
 * draws points, fills optional debug text views and, once a second, sends the average red back to
 * the processor as its baseline. Exposure and flash state are saved to shared preferences on a
 * single-thread executor and restored when the first recorded frame arrives. setDrawView must be
 * called before any analysis happens, and destory stops both threads.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.StoragePaths;
import com.lorrano.chinese.medicine.base.res.R;
import com.lorrano.chinese.medicine.qie.QieLayoutUtil;
import com.lorrano.chinese.medicine.qie.record.TCMVideoRecordTextureView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TCMVideoRecordSurface extends TCMVideoRecordTextureView {
    private Camera.Size frameSize;

    private TextView isoText;
    private TextView gainText;

    private TextView redText;
    private TextView redAverageText;

    private TextView greenText;

    private TextView blueText;

    private RecordCallback recordCallback;

    private PreviewThread frameThread;
    private FrameProcessor frameProcessor;

    private int topOffset = 0;

    public TCMVideoRecordSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        // topOffset is used by applyMeasuredSize to size the view below the title.
        topOffset = QieLayoutUtil.getTitleHeight(context);
        init();
        // The thread only gets frames while recording is set, so its looper usually idles.
        frameThread = new PreviewThread();
        frameThread.start();
    }


    /**
     * 拿到波形图显示的区域
     *
     * @param contentView 父布局
     */
    public void setWavaformDataViewStub(View contentView) {
        waveformStub = contentView.findViewById(R.id.stWavaformData);
        // The debug panel appears only when the string resource tcmIsColloctQie exists and reads
        // "true". Otherwise the text views stay null, and later updates check for that.
        int id = CommonUtil.getStringResId(getContext(), "tcmIsColloctQie");
        boolean isDrawWaveForm = false;
        if (id > 0) {
            isDrawWaveForm = Boolean.parseBoolean(getResources().getString(id));
        }
        if (isDrawWaveForm && waveformStub != null) {
            waveformStub.setVisibility(View.VISIBLE);
            isoText = contentView.findViewById(R.id.tvISO);


            gainText = contentView.findViewById(R.id.tvGN);

            redText = contentView.findViewById(R.id.tvR);
            redAverageText = contentView.findViewById(R.id.tvRS);

            greenText = contentView.findViewById(R.id.tvG);

            blueText = contentView.findViewById(R.id.tvB);

            isoText.setText("ISO: " + exposureCompensation);
        }
    }

    public void setRecordCallback(RecordCallback recordCallback) {
        this.recordCallback = recordCallback;
    }

    public void setDrawView(TCMDrawWaveformView view) {
        // Creates and starts the processor once. Later calls only swap the waveform view.
        if (frameProcessor == null) {
            frameProcessor = new FrameProcessor(getContext(), resultHandler);
            frameProcessor.startProcessing();
        }
        frameProcessor.setWaveformView(view);
    }

    public void setStop(boolean stop) {
        // stopped drops every incoming frame and also mutes the processor's finger hints.
        stopped = stop;
        if (frameProcessor != null) {
            frameProcessor.torchPaused = stop;
        }
    }

    public boolean stopped = false;

    @Override
    public void onMyPreviewFrame(byte[] data, Camera camera) {
        if (stopped) {
            return;
        }
        PreviewFrame previewFrame = new PreviewFrame();
        // The preview size is read once, on the first frame, and reused for every later frame.
        if (frameSize == null) {
            frameSize = camera.getParameters().getPreviewSize();
        }
        // The same PreviewFrame, byte array included, goes to both threads.
        previewFrame.data = data;
        previewFrame.size = frameSize;
        if (frameThread != null) {
            // recording is checked under frameLock so that a frame cannot be queued while
            // stopRecord is changing it.
            synchronized (frameLock) {
                if (recording) {
                    frameThread.enqueueFrame(previewFrame);
                }
            }
        }

        if (frameProcessor != null) {
            frameProcessor.enqueueFrame(previewFrame);
        }
    }

    public void destory() {

        // Quits the processor's looper and the preview thread's looper, then lets queued
        // preferences writes finish as the executor shuts down.
        if (frameProcessor != null) {
            frameProcessor.release();
        }
        if (frameThread != null) {
            frameThread.quit2();
        }

        if (executor != null) {
            executor.shutdown();
        }
    }

    /**
     * The flash is switched on only on the first initCamera. Later calls leave it alone.
     */
    private boolean pendingTurnOn = true;

    @Override
    public void initCamera() {
        super.initCamera();
        LogUtil.e(" isTurnOn is " + flashOn + " isStop is " + this.torchPaused);

        if (pendingTurnOn) {
            turnOn();
            pendingTurnOn = false;
        }

    }


    @Override
    public void startRecord() {
        // This runs before the recording check, so calling startRecord again clears the sample
        // lists even mid-recording.
        if (frameProcessor != null) {
            frameProcessor.reset();
            frameProcessor.setRecording(true);
        }
        Camera.Parameters parameters = camera.getParameters();
        // 获取预览帧率
        int frameRate = parameters.getPreviewFrameRate();
        Log.e("open", " frameRate is " + frameRate);

        if (!recording) {
            // The file is named from the current timestamp with an .avi extension, inside the
            // preview thread's save directory.
            savedVideoPath = frameThread.saveDir + Helper.date2String("yyyyMMddHHmmss") + ".avi";
            recording = true;
            if (frameProcessor != null) {
                frameProcessor.reset();
                frameProcessor.setRecording(true);
                // The preview size and the preview frame rate are passed to the OpenCV video
                // writer.
                frameProcessor.startRecord(getPreviewWidth(), getPreviewHeight(), 0.5F, frameRate, savedVideoPath);
            }
        }
    }

    private String savedVideoPath = "";

    @Override
    public String getSaveVideoPath() {
        return savedVideoPath;
    }

    @Override
    public void stopRecord() {
        if (frameProcessor != null) {
            // Sampling stops first. The writer is then stopped under frameLock, so the preview
            // thread cannot write a frame after it has closed.
            frameProcessor.setRecording(false);
        }
        synchronized (frameLock) {
            if (recording) {
                if (frameProcessor != null) {
                    frameProcessor.stopRecord();
                }
                recording = false;
                // The completion callback fires only if a recording was in progress.
                onRecordSuccess(new us.renbenix.svideo.bean.VideoInfo());
            }
        }
    }


    @Override
    public void stop() {
        super.stop();
    }

    @Override
    protected void applyMeasuredSize(int widthSize, int heightSize) {
        // Keeps the full width from the measure spec and sets the height to 45% of the screen
        // below the title, matching FrameProcessor's drawHeight.
        setMeasuredDimension(MeasureSpec.getSize(widthSize), (int) ((getContext().getResources().getDisplayMetrics().heightPixels - topOffset) * 0.45F));
    }

    @Override
    public void onRecordSuccess(us.renbenix.svideo.bean.VideoInfo bytes) {
        Log.e("vi", " onRecordSuccess");
        if (recordCallback != null) {
            recordCallback.onRecordComplete();
        }
    }

    /**
     * Guards recording between the camera callback, the preview thread and stopRecord.
     */
    private Object frameLock = new Object();

    public boolean isRecordRight() {
        if (frameProcessor != null) {
            return frameProcessor.isRecordRight();
        }
        return false;
    }

    private boolean recordEnabled = true;

    private class PreviewThread extends Thread {
        /**
         * Videos are saved under StoragePaths.videoPath. run creates the directory if it is
         * missing.
         */
        public String saveDir = StoragePaths.videoPath + "/";

        /**
         * A first-message flag. It is cleared on the first frame, so the saved state is restored
         * only once.
         */
        private boolean running = true;

        private Handler handler;

        @Override
        public void run() {
            super.run();

            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            Looper.prepare();
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // 第一帧到来时恢复上次保存的曝光补偿和闪光灯状态
                    if (running) {
                        running = false;
                        SharedPreferencesCtrl sharedPreferencesCtrl = new SharedPreferencesCtrl(getContext(), "ExposureCompensation");
                        // Defaults to an exposure of 0 and the flash on when nothing has been
                        // saved.
                        int exposure = sharedPreferencesCtrl.getInt("ExposureCompensation", 0);
                        boolean openFlash = sharedPreferencesCtrl.getBoolean("isOpen", true);
                        Runnable task = new Runnable() {
                            @Override
                            public void run() {
                                setExposureCompensation(exposure);
                                if (openFlash) {
                                    turnOn();
                                } else {
                                    turnOff();
                                }
                            }
                        };
                        // Posted to resultHandler, so the camera changes run on that handler's
                        // thread rather than here.
                        resultHandler.post(task);
                    }
                    PreviewFrame previewFrame = (PreviewFrame) msg.obj;
                    // Frames without a size are skipped.
                    if (previewFrame.size == null) {
                        return;
                    }
                    synchronized (frameLock) {
                        if (recording && frameProcessor != null) {
                            frameProcessor.recordFrame(previewFrame.size.width, previewFrame.size.height, previewFrame.data);

                        }
                    }
                }
            };
            Looper.loop();
        }

        public void enqueueFrame(PreviewFrame previewFrame) {
            Message message = handler.obtainMessage();
            message.obj = previewFrame;
            handler.sendMessage(message);
        }

        public void quit2() {
            handler.getLooper().quit();
        }
    }

    public Handler resultHandler;

    private long lastTimestamp = -1;
    private int frameCounter = 0;

    private List<Float> redValues = new ArrayList<>();

    private void init() {
        // Handles each WavePoint sent by the processor thread.
        resultHandler = new Handler() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.N)
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Starts the one-second averaging window at the first point received.
                if (lastTimestamp == -1) {
                    lastTimestamp = System.currentTimeMillis();
                }
                // 记录当前时间
                long currentTime = System.currentTimeMillis();

                if (frameProcessor != null) {
                    WavePoint point = (WavePoint) msg.obj;
                    if (point != null) {
                        frameProcessor.drawPoint(point);
                        redValues.add(point.red);
                        // Rounds to two decimals for display. For example, 123.456 becomes
                        // 12345.6, rounds to 12346, and shows as 123.46.
                        float r = Math.round(point.red * 100) / 100f;
                        float g = Math.round(point.green * 100) / 100f;
                        float b = Math.round(point.blue * 100) / 100f;
                        if (redText != null) {
                            redText.setText("R: " + r);
                            greenText.setText("G: " + g);
                            blueText.setText("B: " + b);

                        }
                        // 每隔1秒更新一次红色通道平均值
                        if (currentTime - lastTimestamp >= 1000) {
                            lastTimestamp = currentTime;
                            // 计算红色通道的平均值
                            float averageRed = 0;
                            for (int i = 0; i < redValues.size(); i++) {
                                averageRed += redValues.get(i);
                            }
                            averageRed /= redValues.size();
                            float aRed = Math.round(averageRed * 100) / 100f;
                            if (redAverageText != null) {
                                redAverageText.setText("RS: " + aRed);
                            }
                            if (frameProcessor != null) {
                                frameProcessor.setReferenceRs(averageRed);
                            }
                            // 清空 redValues 列表
                            redValues.clear();

                        }
                    }
                }


            }
        };
    }

    public interface RecordCallback {
        void onRecordComplete();
    }


    @Override
    public void setExposureCompensation(int exposureCompensation) {
        super.setExposureCompensation(exposureCompensation);
        if (isoText != null) {
            isoText.setText("ISO: " + this.exposureCompensation);

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    SharedPreferencesCtrl sharedPreferencesCtrl = new SharedPreferencesCtrl(getContext(), "ExposureCompensation");
                    // Stores the field as the parent call left it, under the same key that
                    // PreviewThread reads back.
                    sharedPreferencesCtrl.put("ExposureCompensation", TCMVideoRecordSurface.this.exposureCompensation);
                }
            };
            executor.execute(runnable);
        }

    }

    /**
     * Saves the flash state under the key "isOpen" in the same preferences file, to be restored on
     * the first recorded frame.
     */
    public void saveFlashState(final boolean open) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SharedPreferencesCtrl sharedPreferencesCtrl = new SharedPreferencesCtrl(getContext(), "ExposureCompensation");
                sharedPreferencesCtrl.put("isOpen", open);
            }
        };
        executor.execute(runnable);

    }

    /**
     * A single thread keeps the preferences writes in the order they were submitted.
     */
    protected ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Returns null before setDrawView has been called. Otherwise it returns the processor's list
     * itself.
     */
    public List<Float> getRedList() {
        if (frameProcessor == null) {
            return null;
        }
        return frameProcessor.getRedSamples();
    }

    public List<Float> getGreenList() {
        if (frameProcessor == null) {
            return null;
        }
        return frameProcessor.getGreenSamples();
    }

    public List<Float> getBlueList() {
        if (frameProcessor == null) {
            return null;
        }
        return frameProcessor.getBlueSamples();
    }

    private ViewStub waveformStub;

}
