/*
 * Base camera screen that builds its preview only once both camera and storage-write permissions
 * are held, requesting them otherwise, then building the views on grant or finishing on denial.
 * initViews sets the layout, looks up the PreviewView and calls the initData hook. A capture goes
 * from capturePhoto through the preview's bitmap callback to onPhotoCaptured and then
 * handleDetectResult, which clears the processing flag; subclasses override these hooks.
 * previewView is null until initViews runs, so switchCamera, isBackCamera and getPreviewSize need
 * the views built first.
 */
package com.ai.camera.detect;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.common.util.LogUtil;
import com.common.util.system.SystemPermission;
import com.rennevan.camera.detect.PreviewView;
import com.rennevan.camera.detect.ResourceIds;
import com.rennevan.camera.detect.callback.Callbacks;

public class CameraDetectActivity extends Activity {

    /**
     * Busy flag set through setProcessing and cleared when handleDetectResult runs.
     */
    protected boolean processing = false;
    protected boolean paused=false;
    protected PreviewView previewView;
    protected boolean frontCameraActive = true;
    protected Object captureLock = new Object();
    protected boolean destroyed=false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views are built here only when both permissions are already held; otherwise building
        // waits for onRequestPermissionsResult.
        if (SystemPermission.checkSelfPermission(this, CAMERA)
                && SystemPermission.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE))
        {
            LogUtil.e("SystemPermission.checkSelfPermission");
            initViews();
        }
        else
        {
            LogUtil.e("SystemPermission.requestPermissions");
            SystemPermission.requestPermissions(this, new String[]{CAMERA, WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    protected void initViews()
    {
        // Order matters: the layout must be set before findViewById, and initData runs last so
        // subclasses see previewView assigned.
        setContentLayout();
        previewView = (PreviewView) findViewById(ResourceIds.ViewIds.preview_view);
        initData();
    }

    public void setContentLayout()
    {
        this.setContentView(ResourceIds.LayoutIds.act_tongue_detect);
    }

    protected void initData()
    {

    }

    protected void switchCamera()
    {
        previewView.switchSide();
    }

    protected void capturePhoto()
    {
        // The lock is held only while takePicture is called; onPhotoCaptured runs whenever the
        // listener later fires.
        synchronized (captureLock)
        {
            previewView.takePicture(new Callbacks.BitmapListener() {
                @Override
                public void onBitmapReady(Bitmap bitmap)
                {
                    onPhotoCaptured(bitmap);
                }
            });
        }
    }

    protected void setProcessing(boolean processing)
    {
        this.processing = processing;
    }

    protected void handleDetectResult(Bitmap photoBitmap, DetectResult result)
    {
        this.processing = false;
    }

    protected void onPhotoCaptured(Bitmap photoBitmap)
    {
        // The default path passes a DetectResult holding only its default values; subclasses
        // override this to supply real results.
        handleDetectResult(photoBitmap, new DetectResult());
    }

    protected boolean isBackCamera()
    {
        return previewView.isBack();
    }

    protected int[] getPreviewSize()
    {
        return previewView.getPreviewSize();
    }

    protected void onReady()
    {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.e("SystemPermission.requestPermissions requestCode is " + requestCode);
        if (requestCode == SystemPermission.PERMISSION_CODE)
        {
            // Only the first grant result is checked; an empty result array, as on a cancelled
            // request, finishes the activity.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                initViews();
            }
            else
            {
                finish();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // previewView stays null if the permissions were never granted, hence the check.
        if (previewView != null)
        {
            previewView.destory();
        }
    }

    protected void onDetectResult(Bitmap detectBitmap, DetectResult result)
    {

    }
}
