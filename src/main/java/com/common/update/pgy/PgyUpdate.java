/*
 * Starts a Pgyer update check with the flags set on BaseUpdate. The flag values are copied into
 * the builder when startUpdate runs, so setter calls made later take effect only on the next
 * startUpdate.
 */
package com.common.update.pgy;

import android.app.Activity;
import android.util.Log;

import com.common.update.BaseUpdate;
import com.pgyersdk.update.PgyUpdateManager;

public class PgyUpdate extends BaseUpdate {
    public PgyUpdate(Activity activity) {
        super(activity);
    }

    @Override
    public void startUpdate() {
        Log.e("appId", " mIsForced is " + mIsForced + " mUserCanRetry is " + mUserCanRetry + " mDeleteHistroyApk is " + mDeleteHistroyApk);
        new PgyUpdateManager.Builder()
                .setForced(mIsForced)                //设置是否强制提示更新
                .setUserCanRetry(mUserCanRetry)         //失败后是否提示重新下载
                .setDeleteHistroyApk(mDeleteHistroyApk)     // 检查更新前是否删除本地历史 Apk
                .register();

    }
}
