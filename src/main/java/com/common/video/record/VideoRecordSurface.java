/*
 * Shows a live back-camera preview in a SurfaceView and records it to a timestamped MP4 file
 * through MediaRecorder. Surface callbacks drive the camera: creation or a size change reopens and
 * reconfigures it, and destruction calls stop, which ends recording and releases the recorder and
 * then the camera. record reopens the camera, builds the output path under videoPath, unlocks the
 * camera and hands it to the recorder, so setVideoPath must be called first. Exposure data parsed
 * from the first configured camera is cached in flatData and reused on later reopens. The preview
 * size read during configuration drives the view's measured height.
 */
package com.common.video.record;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @description 调用系统视频API录制视频
 */
@SuppressWarnings({"deprecation","TryWithIdenticalCatches"})
public class VideoRecordSurface extends SurfaceView implements Camera.PreviewCallback, MediaRecorder.OnErrorListener, SurfaceHolder.Callback {
    private final String tag = getClass().getSimpleName();
    protected static final int[] QVGA_SIZE = new int[]{320, 240};
    protected static final int[] VGA_SIZE = new int[]{640, 480};
    protected static final int[] HD_SIZE = new int[]{1280, 720};
    protected static final int[] FULL_HD_SIZE = new int[]{1920, 1080};
    protected int previewFormat = ImageFormat.NV21;
    public final int frameRate = 60;
    public final int quality = 2;

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public interface RecordListener {
    }

    protected Camera camera;
    protected String videoPath;
    protected String savePath;
    private Context context;
    private SurfaceHolder surfaceHolder;
    private MediaRecorder mediaRecorder;
    private RecordListener recordListener;
    private Camera.Size previewSize;
    // Holds a Configuration.ORIENTATION_* value read once in initSurface. Nothing else here
    // updates it, so preview rotation follows the configuration at construction time.
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    // Copied from the parsed parameters on the first configure. After that it is kept across
    // reopens and written back into every configuration.
    private int exposureCompensation = 0;
    private CameraFlatParams flatData;
    private File recordFile;
    private boolean canRestart = true;
    private int recordStep = 1;

    public VideoRecordSurface(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSurface(context);
    }

    public VideoRecordSurface(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSurface(context);
    }

    public VideoRecordSurface(Context context, String label) {
        super(context);
        initSurface(context);
    }

    private void initSurface(Context context) {
        this.context = context;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        // Camera preview needs the push-buffer type on older Android releases; newer releases
        // ignore this call.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // 获取当前屏幕状态
        Configuration mConfiguration = context.getResources().getConfiguration();
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Checks the holder kept at init, not the callback argument. With no surface yet, the
        // camera is left as it is.
        if (surfaceHolder.getSurface() == null) {
            return;
        }

        // Each size change releases and re-acquires the camera, so preview restarts and
        // configuration runs again.
        openCamera();
    }

    // Display rotation is 90 in portrait and 0 in landscape.
    private void setDisplayOrientation(Camera.Parameters parameters) {
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            /**竖屏*/
            parameters.set("orientation", "portrait");
            camera.setDisplayOrientation(90);
        } else {
            parameters.set("orientation", "landscape");
            camera.setDisplayOrientation(0);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

        // The preview surface is going away, so recording ends and both the recorder and the
        // camera are freed. A later surfaceCreated opens the camera again.
        stop();
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        if (mediaRecorder != null) {
            try {
                // Resets the reporting recorder back to idle. It is not released here;
                // releaseRecorder does that later.
                mediaRecorder.reset();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void repCamera() {
        openCamera();
    }

    private int findCameraId(boolean front) {
        // Falls back to the facing value of a fresh CameraInfo when no camera matches or the query
        // throws, and Camera.open receives that value as an id.
        int ret = 0;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            ret = info.facing;
            int cn = Camera.getNumberOfCameras(); // get cameras number
            for (int i = 0; i < cn; i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == (front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK)) {
                    ret = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    protected void openCamera() {
        // Any camera already held is released first, so that it can be opened again.
        if (camera != null) {
            releaseCamera();
        }
        try {

            camera = Camera.open(findCameraId(false));
            if (camera == null) {
                return;
            }
            // Parameters have to be set before preview starts. onPreviewStarting runs after the
            // display is attached and just before startPreview.
            configureCamera();
            camera.setPreviewDisplay(surfaceHolder); // preview surface
            onPreviewStarting();
            camera.startPreview();

        } catch (Exception e) {
            // Any failure here, including Camera.open throwing because the device is busy, leaves
            // camera null after the release. Later calls that use camera must allow for that.
            e.printStackTrace();
            releaseCamera();
            Log.e("camera", " camera exception is " + e.getLocalizedMessage());
        }
    }

    /**
     * config camera
     */
    private void configureCamera() {
        // The 1080p profile size is set first and read back into previewSize, which only the
        // measuring code uses. The size picked below then replaces it in the parameters but not in
        // previewSize.
        CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);

        Camera.Parameters params = camera.getParameters();
        if (profile != null) {
            params.setPreviewSize(profile.videoFrameWidth, profile.videoFrameHeight);
        }
        previewSize = params.getPreviewSize();
        // 检查是否支持连续对焦模式
        if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        // Parsed once per view. Later reopens keep both the cached limits and any exposure value
        // the caller has set.
        if (flatData == null) {
            flatData = new CameraFlatParams(params.flatten());
            exposureCompensation = flatData.exposureCompensation;
        }

        // sw takes the display height, and 60% of it becomes the target width. Example: a height
        // of 2340 gives a target of 1404, so 1920 is chosen from 1280 and 1920. An empty list
        // gives 1280x720.
        int sw = getContext().getResources().getDisplayMetrics().heightPixels;
        int sh = getContext().getResources().getDisplayMetrics().widthPixels;
        float dm = getContext().getResources().getDisplayMetrics().density;

        // 根据选出的PreviewSize, 设置预览分辨率 width 和 height
        Camera.Size size =
                PreviewSizes.selectPreviewSize(params
                        .getSupportedPreviewSizes(), (int) (sw * 0.6), camera.new Size(HD_SIZE[0], HD_SIZE[1]));

        params.setPreviewSize(size.width, size.height);
        params.setPreviewFormat(previewFormat);  // yuv420 format
        // Written as a raw parameter string, so it also carries the -1 that parsing yields for a
        // missing key.
        params.set("exposure-compensation", String.valueOf(exposureCompensation));
        setDisplayOrientation(params);
        // setParameters throws if the camera rejects a value, and openCamera's catch then releases
        // the camera.
        camera.setParameters(params);
    }

    public float getExposureCompensation() {
        return exposureCompensation;
    }

    // flatData is null until configureCamera has run once, so these three getters need an opened
    // camera first.
    public int getMaxExposureCompensation() {
        return flatData.maxExposureCompensation;
    }

    public int getMinExposureCompensation() {
        return flatData.minExposureCompensation;
    }

    public float getExposureCompensationStep() {
        return flatData.exposureCompensationStep;
    }

    // Only stores the value. It reaches the camera on the next configureCamera, meaning the next
    // open.
    public void setExposureCompensation1(int exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
    }



    // Applies the value at once when a camera is open; otherwise it is just stored for the next
    // open.
    public void setExposureCompensation(int exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            params.set("exposure-compensation", String.valueOf(exposureCompensation));
            camera.setParameters(params);
        }
    }

    public CameraFlatParams getCameraFlattenData() {
        return flatData;
    }

    protected void onPreviewStarting() {
        // hook for subclasses, called right before the preview starts
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
    }

    private void releaseCamera() {
        // The order matters: lock reclaims the camera from MediaRecorder after startRecorder
        // unlocked it, and only then does release free it.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.lock();
            camera.release();
            camera = null;
        }
    }

    // openCamera releases and reopens the camera, so every recording starts from a fresh preview.
    // prepareOutputFile sits outside the try, so a null videoPath throws to the caller.
    public void record(RecordListener resultListener, int recordOrientation) {
        openCamera();
        this.recordListener = resultListener;
        prepareOutputFile();
        try {
            startRecorder(recordOrientation);
            // Only reached when startRecorder returns normally. Failures such as a null camera are
            // printed and swallowed.
            recordStep = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRecorder(int recordOrientation) {
        // The recorder is created once and then reset for reuse. The error listener is attached
        // only when it is created.
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setOnErrorListener(this);
        } else {
            mediaRecorder.reset();
        }

        // MediaRecorder can only take the camera after this process unlocks it. releaseCamera
        // locks it again.
        camera.unlock(); // let mediaReorder use camera

        mediaRecorder.setCamera(camera);
        mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());

        // A failure to set the audio source is swallowed, and the rest of the setup runs either
        // way.
        try {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        } catch (Exception e) {
        }
        // MediaRecorder needs its sources set before the output format, and the format before
        // sizes and encoders. This sequence follows that order.
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

        // Recording size and frame rate come from the 480p profile, independent of the preview
        // size chosen in configureCamera.
        CamcorderProfile mProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);

        if (mProfile != null) {
            mediaRecorder.setVideoFrameRate(mProfile.videoFrameRate);
            mediaRecorder.setVideoSize(mProfile.videoFrameWidth, mProfile.videoFrameHeight);
            // The bitrate is capped at 2*1024*1024 = 2,097,152 bps, so a profile value of
            // 2,500,000 is lowered to the cap while 1,500,000 is kept. With no profile, the cap is
            // used and size and rate stay at the recorder defaults.
            if (mProfile.videoBitRate > 2 * 1024 * 1024) {
                mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            } else {
                mediaRecorder.setVideoEncodingBitRate(mProfile.videoBitRate);
            }

        } else {
            mediaRecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
        }

        mediaRecorder.setAudioEncodingBitRate(44100);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // Only right angles are accepted as orientation hints. Any other value, such as 45 or -90,
        // becomes 90.
        if (recordOrientation != 0 && recordOrientation != 90 && recordOrientation != 180 && recordOrientation != 270) {
            recordOrientation = 90;
        }
        mediaRecorder.setOrientationHint(recordOrientation);
        File file = recordFile;
        // recordFile comes from prepareOutputFile, which record calls just before this.
        mediaRecorder.setOutputFile(file.getAbsolutePath());
        try {
            // A failed prepare is only printed. start then runs on an unprepared recorder and
            // throws to record's catch.
            mediaRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaRecorder.start();
    }


    public void stop() {
        // Recording is stopped first, then the recorder is freed, then the camera it used is
        // locked and released.
        stopRecord();
        releaseRecorder();
        releaseCamera();
        if (this.recordStep > 2 && this.recordListener != null && this.canRestart) {
            this.canRestart = false;
        }
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            try {
                mediaRecorder.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mediaRecorder = null;
    }

    public void stopRecord() {
        // MediaRecorder.stop throws RuntimeException when no valid data was captured, such as a
        // stop right after start. The recorder is then swapped for a fresh one, which
        // releaseRecorder frees next in stop.
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            try {

                mediaRecorder.stop();

            } catch (RuntimeException e) {
                mediaRecorder = null;
                mediaRecorder = new MediaRecorder();
            }

        }
    }

    private void prepareOutputFile() {
        // The result of mkdirs is not checked, so a failure to create the folder only surfaces
        // when the recorder opens the file.
        File file = new File(videoPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // File names are a 14-digit timestamp to the second, so two recordings started in the same
        // second get the same path.
        String timeStr = long2DateString(System.currentTimeMillis(), "yyyyMMddHHmmss");
        recordFile = new File(videoPath + "/" + timeStr + ".mp4");
        savePath = recordFile.getPath();
    }

    public String getRecordDir() {
        if (recordFile == null) {
            return "";
        }
        return recordFile.getPath();
    }

    // Only derives a path: ".../x.mp4" gives ".../x.mp4.jpg". Nothing here writes that file.
    public String getRecordThumbDir() {
        if (recordFile == null) {
            return "";
        }
        return recordFile.getPath() + ".jpg";
    }


    public String getSaveVideoPath() {
        return savePath;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredSize(widthMeasureSpec, heightMeasureSpec);
    }

    protected void setMeasuredSize(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the width divided by the preview's height/width ratio. Example: a 1920x1080
        // preview gives a ratio of 0.5625, so a 1080-pixel width measures 1920 high. With no
        // preview size yet, the view is square.
        float aspectRatio = 1f;
        if (previewSize != null)
            aspectRatio = 1f * previewSize.height / previewSize.width;
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(
                MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY));
    }

    public static String long2DateString(long date, String formatStr) {
        return date2String(new Date(date), formatStr);
    }

    public static String date2String(Date date, String formatStr) {
        String result = "";
        try {
            // An invalid pattern makes SimpleDateFormat throw, and the empty string is returned
            // instead.
            SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
            result = sdf.format(date);
        } catch (Exception e) {

        }
        return result;
    }


    // 开启手电筒
    public void turnOn() {
        if (camera == null) return;
        Camera.Parameters mParameters = camera.getParameters();
        // Sets torch mode without checking whether it is supported, so setParameters may throw if
        // the camera rejects it.
        mParameters.setFlashMode("torch");
        camera.setParameters(mParameters);
    }

    // 关闭手电筒
    public void turnOff() {
        if (camera == null) return;
        Camera.Parameters mParameters = camera.getParameters();
        if (mParameters == null) {
            return;
        }
        mParameters.setFlashMode("off");
        camera.setParameters(mParameters);
    }
}
