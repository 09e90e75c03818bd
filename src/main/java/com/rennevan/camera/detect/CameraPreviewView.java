/*
 * Opens a device camera and sets its preview size, picture size, focus mode and display rotation.
 * It shows the preview in this surface and passes every frame to the myPreviewFrame hook.
 * openCamera and surfaceCreated each check for the other before starting the preview. Only
 * closeCamera releases the device; surfaceDestroyed just stops the preview. Subclasses supply the
 * hooks for capture, overlays, rotation, focus start and frames, and read the fitted view size
 * from getPreviewSize.
 */
package com.rennevan.camera.detect;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.common.util.LogUtil;
import com.rennevan.camera.detect.callback.Callbacks;

import java.io.IOException;
import java.util.List;

/**
 * 相机预览视图：打开前置或后置摄像头，在界面上预览，并把每一帧交给 myPreviewFrame。
 * The preview starts once both the camera is open and the surface exists, whichever comes last.
 */
public class CameraPreviewView extends SurfaceView implements SurfaceHolder.Callback,
        Camera.PreviewCallback, Camera.AutoFocusCallback {

    protected Context context;
    protected Camera camera;
    protected Camera.Parameters cameraParameters;
    /**
     * false selects the front camera; switchSide flips it and reopens.
     */
    protected boolean openBackCamera = false;
    /**
     * The view size that fits the camera picture: [0] width, [1] height. 0 until a camera is open.
     */
    protected int[] previewSize = new int[2];
    protected Callbacks.BitmapListener bitmapListener;
    /**
     * Set and cleared by the surface callbacks. openCamera reads it to decide whether to start the
     * preview now or leave that to surfaceCreated.
     */
    private boolean surfaceReady = false;

    public CameraPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        getHolder().addCallback(this);
    }

    /**
     * Opens the camera of the current side; the first one when no camera reports that side.
     */
    protected void openCamera() {
        // Releases any camera held by this view first, because opening a camera that is already
        // held fails; switchSide relies on this.
        closeCamera();
        int facing = openBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            LogUtil.e("openCamera failed: " + e);
            camera = null;
            return;
        }
        cameraParameters = camera.getParameters();
        // In portrait the camera's width runs along the view's height, so a preview of at least
        // that many pixels is taken. E.g. a 900 px high view with a 1280x720 preview is 506 wide.
        int previewH = getPreviewH();
        Camera.Size size = CameraSizes.selectSizeByWidth(cameraParameters.getSupportedPreviewSizes(), previewH,
                cameraParameters.getPreviewSize());
        cameraParameters.setPreviewSize(size.width, size.height);
        // Pictures aim at a width of 1920, independent of the view size.
        Camera.Size pictureSize = CameraSizes.selectSizeByWidth(cameraParameters.getSupportedPictureSizes(), 1920,
                cameraParameters.getPictureSize());
        cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        List<String> focusModes = cameraParameters.getSupportedFocusModes();
        // Auto focus is chosen only when the camera reports it; otherwise the camera's own default
        // mode stays.
        if (focusModes != null && CameraSizes.containsString(focusModes, Camera.Parameters.FOCUS_MODE_AUTO)) {
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }
        camera.setParameters(cameraParameters);
        camera.setDisplayOrientation(openBackCamera ? getPreviewCaptureBackRotation() : getPreviewCaptureFontRotation());

        // The width comes from the aspect ratio in integer division. On a 1920 px high screen
        // previewH is 960, and a 1920x1080 preview gives 960*1080/1920 = 540, so previewSize
        // becomes {540, 960}.
        updatePreviewSize(previewH * size.height / size.width, previewH);
        // Overlays are resized before requestLayout, so the next layout pass uses the new size.
        syncShadeSize();
        requestLayout();
        // Without a surface yet, surfaceCreated starts the preview later instead.
        if (surfaceReady) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            // The surface must be attached before startPreview. If attaching fails, the preview
            // stays off and no frame callback is set.
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            LogUtil.e("setPreviewDisplay failed: " + e);
            return;
        }
        // Set again on every start because stopPreview clears it.
        camera.setPreviewCallback(this);
        camera.startPreview();
        // Focus can only begin while the preview runs, so it comes after startPreview.
        startAutoFocus();
    }

    public void stopPreview() {
        if (camera != null) {
            // Cleared before stopping so no further frame reaches myPreviewFrame.
            camera.setPreviewCallback(null);
            camera.stopPreview();
        }
    }

    /**
     * Does nothing when no camera is open, so it can be called more than once.
     */
    public void closeCamera() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void switchSide() {
        openBackCamera = !openBackCamera;
        openCamera();
    }

    /**
     * Overridden by PreviewView, which turns the capture into a bitmap for bitmapListener.
     */
    public void takePicture() {
    }

    /**
     * Returns the live array, not a copy; a later openCamera changes what callers hold.
     */
    public int[] getPreviewSize() {
        return previewSize;
    }

    protected void updatePreviewSize(int width, int height) {
        previewSize[0] = width;
        previewSize[1] = height;
    }

    /**
     * Hook for overlays that must match the preview size.
     */
    protected void syncShadeSize() {
    }

    protected int getPreviewH() {
        // Half the screen height in pixels, e.g. 960 on a 1920 px high screen.
        return getResources().getDisplayMetrics().heightPixels / 2;
    }

    /**
     * Display rotation of the back camera, also used for its captured pictures.
     */
    protected int getPreviewCaptureBackRotation() {
        return 90;
    }

    /**
     * Display rotation of the front camera.
     */
    protected int getPreviewCaptureFontRotation() {
        return 90;
    }

    protected void startAutoFocus() {
        if (camera == null) {
            return;
        }
        try {
            camera.autoFocus(this);
            // Reported as soon as autoFocus returns, before onAutoFocus delivers the focus result.
            onAutoFocusStart(true, camera);
        } catch (RuntimeException e) {
            // Thrown when the preview is not running.
            onAutoFocusStart(false, camera);
        }
    }

    protected void onAutoFocusStart(boolean success, Camera camera) {
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        // Only logs here; a subclass overrides this to act on the focus result.
        LogUtil.e("onAutoFocus success is " + success);
    }

    /**
     * Hook that gets every preview frame (NV21) on the main thread.
     */
    public void myPreviewFrame(byte[] data, Camera camera) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        myPreviewFrame(data, camera);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared first so an openCamera before the next surfaceCreated doesn't start a preview
        // without a surface; the camera itself stays open.
        surfaceReady = false;
        stopPreview();
    }
}
