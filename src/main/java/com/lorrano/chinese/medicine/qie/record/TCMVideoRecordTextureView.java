/*
 * Extends a record texture view that sizes itself to 45% of the screen height minus
 * statusBarHeight. It keeps a parsed copy of the camera parameters for the exposure limits and
 * drives the flash as a torch. flashOn records that the torch was requested, and torchPaused
 * records that onStop switched it off. onStart relights the torch only when both flags are set.
 * Exposure compensation is kept in a field, and setExposureCompensation also writes it to the open
 * camera.
 */
package com.lorrano.chinese.medicine.qie.record;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import com.lorrano.chinese.medicine.qie.QieLayoutUtil;
import com.lorrano.chinese.medicine.qie.data.TCMCameraFlattenData;

import us.renbenix.svideo.view.VideoRecordTextureView;

public class TCMVideoRecordTextureView extends VideoRecordTextureView {
    /**
     * Filled only by configureParameters; the min, max and step getters dereference it and throw
     * NullPointerException if called before that.
     */
    private TCMCameraFlattenData cameraParams;
    protected int exposureCompensation=0;
    /**
     * Pixel height subtracted from the screen height in applyMeasuredSize.
     */
    private int statusBarHeight=0;
    protected boolean flashOn=false;
    protected boolean torchPaused = false;

    public TCMVideoRecordTextureView ( Context context, AttributeSet attrs ) {
        super( context, attrs );
        statusBarHeight = QieLayoutUtil.getTitleHeight( context );
    }

    // 覆盖父类默认实现，不做处理
    @Override
    protected void adjustLayout () {
    }

    @Override
    protected void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        applyMeasuredSize(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Width is the spec size whatever its mode; height ignores the spec. Example: screen 1920 and
     * statusBarHeight 60 give (1920 - 60) * 0.45 = 837.
     */
    protected void applyMeasuredSize(int widthMeasureSpec, int heightMeasureSpec){
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
            int h = (screenHeight - statusBarHeight);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),  (int) (h * 0.45f));
    }

    @Override
    protected void configureParameters(android.hardware.Camera.Parameters parameters){
        // Only reads the parameters into cameraParams and does not change them.
        cameraParams = new TCMCameraFlattenData( parameters.flatten() );
    }

    public void turnOn() {
        if (camera == null) {
            return;
        }
        // Set before the parameters are fetched, so flashOn stays true even when the fetch fails
        // and the torch is not lit.
        flashOn = true;
        Camera.Parameters parameters = getParameters();
        if (parameters == null) {
            return;
        }
        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        camera.setParameters(parameters);
    }

    /**
     * Returns null when camera.getParameters throws a RuntimeException; turnOn and turnOff treat
     * null as a signal to do nothing further.
     */
    private Camera.Parameters getParameters() {
        Camera.Parameters parameters = null;
        try {
            parameters = camera.getParameters();
        } catch (RuntimeException e) {
            return parameters;
        }
        return parameters;
    }

    public void turnOff() {
        if (camera == null) {
            return;
        }
        // While onStop is pausing the torch, flashOn is left true so that onStart knows to relight
        // it.
        if(torchPaused == false) {
            flashOn = false;
        }
        Camera.Parameters parameters = getParameters();
        if (parameters == null) {
            return;
        }

        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);

        camera.setParameters(parameters);
    }

    public float getExposureCompensation() {
        return exposureCompensation;
    }

    public int getMaxExposureCompensation(){
        return cameraParams.mExposureCompensationMax;
    }
    public int getMinExposureCompensation(){
        return cameraParams.mExposureCompensationMin;
    }

    public float getExposureCompensationStep(){
        return cameraParams.mExposureCompensationStep;
    }

    /**
     * Only stores the value; unlike setExposureCompensation it does not touch the camera.
     */
    public void setExposureCompensation1(int exposureCompensation) {
        this.exposureCompensation = exposureCompensation;
    }

    public void setExposureCompensation(int exposureCompensation){
        this.exposureCompensation = exposureCompensation;
        if( camera != null ) {
            Camera.Parameters params = camera.getParameters();
            // The value is written as given under the raw "exposure-compensation" key, so callers
            // should keep it between the min and max getters.
            params.set( "exposure-compensation", String.valueOf( exposureCompensation ) );
            camera.setParameters( params );
        }
    }

    public void stop(){
        stopRecord();
    }

    @Override
    public void onStart () {
        // Relights the torch only if onStop turned it off, and clears the pause mark first so
        // turnOff calls made after this clear flashOn again.
        if(flashOn && torchPaused) {
            torchPaused = false;
            turnOn();
        }
    }

    @Override
    public void onStop() {
        // Marks the pause before calling turnOff so that turnOff keeps flashOn true.
        if(flashOn && torchPaused == false) {
            torchPaused = true;
            turnOff();
        }
    }
}
