package com.rennevan.detect.tongue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.ai.camera.detect.CameraDetectActivity;
import com.ai.camera.detect.DetectResult;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.common.StoragePaths;
import com.rennevan.common.bean.TongueData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 舌象拍照（action com.ai.camera.tongue.detect，请求码 1000）。拍下的照片存到
 * StoragePaths.tonguePath，以结果码 2000 和 "tongueData"（TongueData）返回。
 */
public class TongueDetectActivity extends CameraDetectActivity implements View.OnClickListener {

    @Override
    protected void initData() {
        // "name" is the title the caller passes, e.g. the tongue string.
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            ((TextView) findViewById(R.id.tvTitleText)).setText(name);
        }
        findViewById(R.id.imgTitleLeft).setOnClickListener(this);
        findViewById(R.id.btnTakePhoto).setOnClickListener(this);
        findViewById(R.id.tvSwitch).setOnClickListener(this);
    }

    /**
     * The camera is held only while the screen is in front. Before the permissions are granted
     * there is no preview view yet.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (previewView != null) {
            previewView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (previewView != null) {
            previewView.closeCamera();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnTakePhoto) {
            // One capture at a time; handleDetectResult clears the flag.
            if (!processing) {
                setProcessing(true);
                capturePhoto();
            }
        } else if (id == R.id.tvSwitch) {
            switchCamera();
        } else if (id == R.id.imgTitleLeft) {
            finish();
        }
    }

    /**
     * With a photo, runs on the capture thread: saves it as JPEG and returns it to the caller.
     */
    @Override
    protected void handleDetectResult(Bitmap photoBitmap, DetectResult result) {
        super.handleDetectResult(photoBitmap, result);
        // No photo when the camera could not take it: the button takes the next one.
        if (photoBitmap == null) {
            return;
        }
        long takeTime = System.currentTimeMillis();
        new File(StoragePaths.tonguePath).mkdirs();
        String path = StoragePaths.tonguePath + Helper.long2DateString(takeTime, "yyyyMMddHHmmss") + ".jpg";
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtil.e("save tongue photo failed: " + e);
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        final TongueData data = new TongueData();
        data.filePath = path;
        data.imagePath = path;
        data.confidence = result.ratio;
        data.takeTime = takeTime;
        data.cameraFacing = isBackCamera() ? 1 : 0;
        data.pixels = (long) photoBitmap.getWidth() * photoBitmap.getHeight();
        photoBitmap.recycle();
        LogUtil.e("tongue photo is " + path);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent();
                intent.putExtra("tongueData", data);
                setResult(2000, intent);
                finish();
            }
        });
    }
}
