/*
 * Application that installs MultiDex before anything else runs, sets two global action strings in
 * onCreate, and builds optional third-party parts by class name in initThirdPartyApps: an updater,
 * two login applications and an analytics delegate named in manifest meta-data. Each part is
 * started only when its factory returned non-null.
 */
package com.lorrano.chinese.medicine;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;

import com.common.analytics.ApplicationDelegate;
import com.common.net.NetworkUtil;
import com.common.update.BaseUpdateApplication;
import com.common.update.ApplicationFactory;
import com.common.util.LogUtil;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.jsbridge.WebMessageHandler;
import com.brivirix.login.ThirdLoginFactory;
import com.brivirix.login.ThirdPartyApplication;

public class TCMApplication extends TCMCommonApplication {
    private BaseUpdateApplication pgyUpdateApp;
    private ThirdPartyApplication tencentApp;
    private ThirdPartyApplication aliApp;
    private ApplicationDelegate analyApp;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed in attachBaseContext, before classes from secondary dex files
        // are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WebMessageHandler.LOGIN_CATEGORY = "com.rennevan.login.category";
        NetworkUtil.settingsAction = "com.lorrano.chinese.medicine.login";
    }

    @Override
    protected void initThirdPartyApps() {
        // The time taken to build all parts is logged in milliseconds at the end.
        long time = System.currentTimeMillis();
        pgyUpdateApp = ApplicationFactory.createUpdateApplication(this, "com.common.update.pgy.PgyUpdataApplication");
        if (pgyUpdateApp != null){
            pgyUpdateApp.onCreate();
        }

        tencentApp = ThirdLoginFactory.createThirdLogin("com.common.third.tencent.TencentApplication", getApplicationContext());
        if (tencentApp != null) {
            tencentApp.onCreate();
        }
        aliApp = ThirdLoginFactory.createThirdLogin("com.common.third.ali.ALiApplication", getApplicationContext());
        LogUtil.e("mALiThirdLoginApp is " + aliApp);
        if (aliApp != null) {
            aliApp.onCreate();
            // The one-key login flag follows isCreate, which stays false unless the loaded class
            // overrides it.
            isCanALiOneKeyLogin = aliApp.isCreate();
        }

        initAnalyApp();

        LogUtil.e(" use time is " + (System.currentTimeMillis() - time));
    }

    private void initAnalyApp() {
        ApplicationInfo appInfo;
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The manifest must declare meta-data here, since metaData is null otherwise; a
            // missing AnalyApplicationName key yields a null class name for the factory.
            String className = appInfo.metaData.getString("AnalyApplicationName");
            LogUtil.e("className is " + className);
            analyApp = (ApplicationDelegate) ApplicationFactory.createApplication(this, className);
            if (analyApp != null) {
                analyApp.onCreate();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
