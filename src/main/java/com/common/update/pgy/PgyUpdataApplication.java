/*
 * Prepares the Pgyer SDK when the application starts. It first hands the Application to
 * PgyerActivityManager. It then reads the PGYER_APPID meta-data value from the app's own manifest
 * entry and passes it to Pgyer.setAppId.
 */
package com.common.update.pgy;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.common.update.BaseUpdateApplication;
import com.pgyersdk.Pgyer;
import com.pgyersdk.PgyerActivityManager;

public class PgyUpdataApplication extends BaseUpdateApplication {

    public PgyUpdataApplication(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        PgyerActivityManager.set(mApplication);
        String appId = null;
        try {
            ApplicationInfo info = mApplication.getPackageManager()
                    .getApplicationInfo(mApplication.getPackageName(),
                            PackageManager.GET_META_DATA);
            appId = info.metaData.getString("PGYER_APPID");
            Log.e("appId", " appId is " + appId);
            Pgyer.setAppId(appId);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
}
