/*
 * A TextureView that opens a hardware camera once its surface texture is available and sets up an
 * NV21 preview at a chosen size. Each preview frame goes to a registered PreviewDataCallback, and
 * then the buffer is handed back to the camera. Recording is delegated to a VideoRecorder that
 * receives this view, and the recording and paused flags make repeated start, stop, pause and
 * resume calls do nothing. The current camera facing is shared state: switchCamera flips it and
 * reopens the camera, and adjustLayout mirrors the view for the front camera.
 */
package us.renbenix.svideo.view;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TextureView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.util.List;

import us.renbenix.svideo.bean.VideoInfo;
import us.renbenix.svideo.interfaces.CameraPreview;
import us.renbenix.svideo.interfaces.PreviewDataCallback;
import us.renbenix.svideo.interfaces.RecordListener;
import us.renbenix.svideo.interfaces.SurfaceDataCallback;
import us.renbenix.svideo.interfaces.SurfaceDataListener;
import us.renbenix.svideo.recorder.VideoRecorder;

public class VideoRecordTextureView extends TextureView implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener, CameraPreview, RecordListener {
    /**
     * Null while no camera is open; openCameraIfClosed reuses it when non-null, and releaseCamera
     * and openCamera reset it to null.
     */
    protected Camera camera;
    protected VideoRecorder recorder;
    /**
     * Set only in startPreview, so getPreviewWidth, getPreviewHeight and adjustLayout need a
     * started preview or they dereference null.
     */
    protected Camera.Size previewSize;
    protected boolean recording = false;
    protected boolean paused = false;
    /**
     * Read by openCameraIfClosed, getVideoRotation and adjustLayout, so a change only takes effect
     * after the camera is reopened.
     */
    public int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * 设置预览回调
     */
    private PreviewDataCallback previewDataCallback;

    public VideoRecordTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static int getStringResId(Context context, String packgeName, String key) {
        return getResId(context, packgeName, key, "string");
    }

    /**
     * getIdentifier returns 0 when no matching resource exists, which is why init checks resId >
     * 0.
     */
    public static int getResId(Context context, String packgeName, String key, String defType) {
        return context.getResources().getIdentifier(key, defType, packgeName);
    }

    private void init() {
        // The recorder is built with this view, which implements CameraPreview, so it can read
        // preview size, rotation and frame data from here.
        recorder = new VideoRecorder(getContext(), this);
        recorder.setRecordListener(this);
        setSurfaceTextureListener(this);
        // A device flagged by the "isRobotTongue" string resource with a single camera uses the front-facing one
        int resId = getStringResId(getContext(), getContext().getPackageName(), "isRobotTongue");
        if (resId > 0) {
            // Boolean.parseBoolean yields true only for the text "true" in any letter case; any
            // other value keeps the back camera.
            boolean isTongue = Boolean.parseBoolean(getContext().getString(resId));
            if (isTongue && Camera.getNumberOfCameras() == 1) {
                cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
            }
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }

    protected void onMyPreviewFrame(byte[] data, Camera camera) {

    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The camera is released here, and returning false tells TextureView not to release the
        // SurfaceTexture itself.
        releaseCamera();
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    @Override
    public void onRecordStart() {
    }

    @Override
    public void onRecordResume(){

    }

    @Override
    public void onRecordPause() {
    }

    public void onRecordStop() {
    }

    @Override
    public void onRecordSuccess(VideoInfo model) {
    }

    @Override
    public void onRecordFail(Throwable e) {
    }

    public void addSurfaceDataListener(SurfaceDataListener listener, SurfaceDataCallback callback) {

    }

    public void removeSurfaceDataListener(SurfaceDataListener listener) {

    }

    @Override
    public void addPreviewDataCallback(PreviewDataCallback callback) {
        this.previewDataCallback = callback;
    }

    @Override
    public void removePreviewDataCallback(PreviewDataCallback callback) {
        // The argument is ignored; whatever callback is currently set is cleared.
        previewDataCallback = null;
    }

    @Override
    public int getPreviewWidth() {
        return previewSize.width;
    }

    @Override
    public int getPreviewHeight() {
        return previewSize.height;
    }

    // Rotation of the recorded video for the current camera facing
    @Override
    public int getVideoRotation() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ? 90 : 270;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewDataCallback != null) {
            // Frame timestamps are in microseconds, taken from the monotonic nanoTime clock rather
            // than wall time.
            long timeUs = System.nanoTime() / 1000;
            Log.e("camera", " timeUs is " + timeUs);
            previewDataCallback.onPreviewData(data, timeUs);
        }
        onMyPreviewFrame(data, camera);
        // The same byte array is queued again so the camera can fill it with a later frame.
        camera.addCallbackBuffer(data);
    }

    public void openCameraIfClosed() {
        if (camera != null) {
            return;
        }

        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera whose facing matches is opened; if none matches, camera id 0 is tried
        // instead.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == cameraFacing) {
                camera = Camera.open(i);
                break;
            }
        }
        if (camera == null) {
            camera = Camera.open(0);
        }
        if (camera == null) {
            throw new RuntimeException("Can't open frontal camera");
        }
    }

    /**
     * Returns the first supported size, in the camera's list order, whose width is 640, 960 or
     * 1280; for example [1920x1080, 1280x720, 640x480] gives 1280x720, and a list with none of
     * these widths gives its first entry.
     */
    private Camera.Size getPreviewSize() {
        List<Camera.Size> sizes = camera.getParameters().getSupportedPreviewSizes();
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size size = sizes.get(i);
            if (size.width == 640 || size.width == 960 || size.width == 1280) {
                return size;
            }
        }
        return sizes.get(0);
    }

    private void startPreview(SurfaceTexture st) {
        openCameraIfClosed();
        initCamera();
        // The display is rotated 90 degrees, which adjustLayout accounts for by swapping width and
        // height in its ratio.
        camera.setDisplayOrientation(90);
        Camera.Parameters parms = camera.getParameters();
        previewSize = getPreviewSize();
        Log.e("camera", " mPreviewSize.width is " + previewSize.width + " mPreviewSize.height is " + previewSize.height);
        parms.setPreviewSize(previewSize.width, previewSize.height);
        parms.setPreviewFormat(ImageFormat.NV21);
        // The subclass hook runs after size and format are set but before the focus loop, so a
        // focus mode set there can be replaced by continuous-picture focus.
        configureParameters(parms);
        List<String> focusModes = parms.getSupportedFocusModes();
        for (String focusMode : focusModes) {
            if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE.equals(focusMode)) {
                parms.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                break;
            }
        }
        // NV21 uses 12 bits per pixel, so one frame needs width*height*1.5 bytes; 1280x720 gives
        // 1,382,400 bytes.
        camera.addCallbackBuffer(new byte[(int) (previewSize.width * previewSize.height * 1.5f)]);
        camera.setParameters(parms);
        adjustLayout();
        camera.setPreviewCallback(this);
        try {
            camera.setPreviewTexture(st);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        camera.startPreview();
    }

    protected void configureParameters(Camera.Parameters parms) {

    }

    protected void initCamera() {

    }

    protected void adjustLayout() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
        lp.width = dm.widthPixels;
        float sx = previewSize.width;
        float sy = previewSize.height;
        // Because the landscape preview is shown rotated, height is width times preview width over
        // preview height; a 1080-pixel-wide screen with a 1280x720 preview gives 1920.
        lp.height = (int) (sx / sy * lp.width);
        setLayoutParams(lp);
        if (cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A horizontal scale of -1 mirrors the front camera image like a mirror.
            setScaleX(-1);
        } else {
            setScaleX(1);
        }
    }

    public void switchCamera() {
        cameraFacing = (cameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK ?
                Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);
        openCamera();
    }

    /**
     * Any open camera is stopped and released first, and the preview then restarts on the view's
     * current surface texture with the current facing.
     */
    public void openCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        openCameraIfClosed();
        startPreview(getSurfaceTexture());
    }

    public void startRecord() {
        if (!recording) {
            // The flag is set only after startRecord returns, so an exception there leaves
            // recording false.
            recorder.startRecord();
            recording = true;
        }
    }

    public void stopRecord() {
        if (recording) {
            recorder.stopRecord();
            recording = false;
            // Stopping also clears paused, so the next recording starts unpaused.
            paused = false;
        }
    }


    public void setVideoPath(String value) {
        recorder.setVideoPath(value);
    }

    public String getSaveVideoPath() {
        return recorder.getVideoPath();
    }

    /**
     * 释放摄像头
     */
    public void releaseCamera() {
        if (camera != null) {
            // The frame callback is cleared before stopping so that no more frames arrive for a
            // camera being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void pauseRecord() {
        // Only the paused flag is checked here, not whether recording is active.
        if (!paused) {
            paused = true;
            recorder.pauseRecord();
        }
    }

    public void resumeRecord() {
        if (paused) {
            paused = false;
            recorder.resumeRecord();
        }
    }

}
