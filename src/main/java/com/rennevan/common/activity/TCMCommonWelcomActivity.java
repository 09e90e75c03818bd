/*
 * Full-screen splash page that first makes sure storage and phone-state permissions are held.
 * After a three-second pause, it checks on a worker thread whether the stored login is still
 * valid. A valid login is loaded into TCMCommonApplication with its token type and alias; an
 * expired one is cleared and the stored user deleted. Either way, onLoadFinished then runs on the
 * UI thread, where a subclass reads isLoggedIn and navigates. The back key is ignored, and the
 * splash images' drawing caches are released on destroy.
 */
package com.rennevan.common.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.WindowManager;
import android.widget.ImageView;

import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.common.data.UserInfoData;

/**
 * 初始化页面界面显示
 *
 */

public class TCMCommonWelcomActivity extends TCMCommonActivity {
    /**
     * Written on the worker thread before onLoadFinished is posted. It stays false when no user
     * info is stored.
     */
    protected boolean isLoggedIn;
    private ImageView welcomeImage1;
    private ImageView welcomeImage2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The full-screen flags are set before super.onCreate so the window is created without a
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        initLayout();
        // With all three permissions the load starts at once. Otherwise it starts from
        // onRequestPermissionsResult after the user answers.
        if (this.hasPermissions()) {
            loadUserThenNavigate();
        } else {
            requestPermissions();
        }
        int welcomeImage1Id = CommonUtil.getIdResId(this, "imgWelcome1");
        int welcomeImage2Id = CommonUtil.getIdResId(this, "imgWelcome2");
        welcomeImage1 = (ImageView) findViewById(welcomeImage1Id);
        welcomeImage2 = (ImageView) findViewById(welcomeImage2Id);
    }

    /**
     * 申请权限
     *
     */
    private void requestPermissions() {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // Request code 0 is the one onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(
                TCMCommonWelcomActivity.this,
                permissions,
                0);
    }

    /**
     * 显示界面时间
     *
     */
    protected void waitSplash() {
        // Blocks the calling thread. It is called from loadUserThenNavigate's worker thread, so
        // the UI thread is not held.
        try {
            //splash页面停留3秒钟
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载数据
     *
     */
    protected void loadUserThenNavigate() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                waitSplash();
                UserInfoData userInfo = TCMCommonApplication.getUserInfoData(getApplicationContext());
                if (null != userInfo) {
                    SharedPreferencesCtrl sp = new SharedPreferencesCtrl(getApplicationContext(),
                            "tcmLogin");
                    // Times are compared in seconds: the login is valid while the seconds since
                    // CURRENT_TIME are below expires_in. For example, a login at 1000 with
                    // expires_in 7200 and now 5000 gives 4000 < 7200, so the user is still logged
                    // in. If both keys are missing, now minus 0 is never below 0, so the user
                    // counts as logged out.
                    long currentTime = System.currentTimeMillis() / 1000;
                    long loginTime = sp.getLong("CURRENT_TIME", 0);
                    long effetiverTime = sp.getLong("expires_in", 0);
                    isLoggedIn = userInfo.mIsLogin
                            && ((currentTime - loginTime) < effetiverTime);
                    LogUtil.e(" mIsLogin is " + isLoggedIn);
                    if (isLoggedIn) {
                        // Defaults to "Bearer" when no token type was saved.
                        TCMCommonApplication.setTokenType(sp.getString("token_type",
                                "Bearer"));
                        TCMCommonApplication.setUserInfoData(userInfo);
                        String alias = sp.getString(
                                "api_user_myinfo",
                                "");
                        // The alias is read only when an "api_user_myinfo" entry exists and is
                        // non-empty.
                        if (alias != null && alias.length() > 0) {
                            alias = sp.getString("Alias",
                                    "");
                            ((TCMCommonApplication) getApplication()).setAlias(alias);
                        }
                    } else {
                        // Expired or logged out: the in-memory user is cleared and the stored
                        // record for the configured username is deleted.
                        TCMCommonApplication.setUserInfoData(null);
                        TCMConfigData tcmConfigData = new TCMConfigData(getApplicationContext());
                        String userName = tcmConfigData.getConf(
                                "username");
                        TCMConfigData.deleteUserInfo(getApplicationContext(), userName);
                    }
                }
                // onLoadFinished is posted to the UI thread so subclasses can touch views or start
                // activities from it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onLoadFinished();
                    }
                });
            }
        };
        thread.start();
    }

    protected void initLayout() {
    }

    protected void onLoadFinished() {
    }

    /**
     * 检查当前是否已获得权限
     * 登录申请
     * SD卡读写申请
     *
     */
    protected boolean hasPermissions() {
        PackageManager pm = getPackageManager();
        //SD卡读写申请
        int sdRead = pm.checkPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getPackageName());
        boolean sdReadWritePermission = sdRead == PackageManager.PERMISSION_GRANTED;
        boolean sdReadPermission = pm.checkPermission(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // 登录申请
        boolean loginPermission = pm.checkPermission(
                Manifest.permission.READ_PHONE_STATE,
                getPackageName()) == PackageManager.PERMISSION_GRANTED;
        // All three must be granted; if any one is missing, the permissions are requested.
        return sdReadWritePermission && loginPermission && sdReadPermission;
    }

    /**
     * 请求权限返回事件
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Both branches load the user, so loading goes ahead whether the permissions were granted
        // or denied.
        if (requestCode == 0) {
            loadUserThenNavigate();
        } else {
            loadUserThenNavigate();
        }
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 释放欢迎页图片
     */
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // getDrawingCache may return null when no cache was built. The image is detached before
        // the bitmap is recycled, so the view does not draw a recycled bitmap.
        if (welcomeImage1 != null)
        {
            Bitmap bitmap = welcomeImage1.getDrawingCache();
            welcomeImage1.setImageBitmap(null);
            if (bitmap != null)
            {
                bitmap.recycle();
            }

        }
        if (welcomeImage2 != null)
        {
            Bitmap bitmap = welcomeImage2.getDrawingCache();
            welcomeImage2.setImageBitmap(null);
            if (bitmap != null)
            {
                bitmap.recycle();
            }

        }
    }
}
