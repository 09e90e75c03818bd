/*
 * Permission gate that is opened before tongue detection. It launches the detection activity only
 * when both camera and external storage write permission are granted, either at once or after the
 * runtime request. It finishes itself after launching. When the request is answered with a denial,
 * or with an empty result, it finishes without launching.
 */
package com.rennevan.detect.tongue;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.common.util.Helper;
import com.common.util.LogUtil;
import com.common.util.system.SystemPermission;
import com.rennevan.common.TcmHelper;

/**
 * 舌诊Camera以及本地存储权限管理
 * */
public class TCMTonguePermissionActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SystemPermission.checkSelfPermission(this, Manifest.permission.CAMERA)
                && SystemPermission.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            LogUtil.e("SystemPermission.checkSelfPermission");
            startTongueDetect();
            finish();
        } else {
            LogUtil.e("SystemPermission.requestPermissions");
            SystemPermission.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    public void startTongueDetect(){
        // The action is resolved only inside this app's own package because setPackage restricts
        // the implicit intent. The name extra comes from a string resource looked up by the name
        // tongue.
        Intent intent = new Intent("com.ai.camera.tongue.detect");
        intent.setPackage(getPackageName());
        intent.putExtra("name", getString(Helper.getStringResId(this, getPackageName(), "tongue")));
        intent.putExtra("model_type", 0);
        startActivityForResult(intent, 1000);
        TcmHelper.applyActivityTransition(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtil.e("SystemPermission.requestPermissions requestCode is " + requestCode);
        if (requestCode == SystemPermission.PERMISSION_CODE) {
            // Only the first grant result is examined. A callback with any other request code
            // neither launches nor finishes, so the activity stays open.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startTongueDetect();
                finish();
            } else {
                finish();
            }
        }
    }
}
