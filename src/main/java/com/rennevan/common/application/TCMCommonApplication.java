/*
 * Application subclass that starts the app's shared services and holds login state in static
 * fields. On the main thread it gives the network layer this context and a header-setting class
 * name, creates the push controller by reflection, starts a background initialisation thread and
 * sets screen density. The background thread prepares storage paths and loads the saved user info,
 * token type, doctor flag and source tag. It then creates optional modules through factories that
 * may return null, so each one is checked before use. Static getters read the fields that thread
 * fills, so until it finishes sUserInfoData is null and isLogin returns false.
 */
package com.rennevan.common.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.common.analytics.ApplicationDelegate;
import com.common.net.NetworkUtil;
import com.common.net.request.BaseRequest;
import com.common.opencv.LifecycleHelper;
import com.common.push.PushController;
import com.common.update.ApplicationFactory;
import com.common.update.BaseUpdateApplication;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.common.util.screen.Density;
import com.rennevan.common.StoragePaths;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.common.data.UserInfoData;
import com.brivirix.login.ThirdLoginFactory;
import com.brivirix.login.ThirdPartyApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class TCMCommonApplication extends Application {
    /**
     * Set from the module's isCreate() only when that login module was created; otherwise it keeps
     * its default of false.
     */
    public static boolean isCanALiOneKeyLogin;
    /**
     * Null until the background thread, initUserInfo, getTokenType or setTokenType assigns it; the
     * stored value defaults to "Bearer".
     */
    public static String sTokenType;
    public static boolean sIsDoctor;
    /**
     * Starts empty and is overwritten by each loadAddSrc call.
     */
    public static String addSrc = "";

    //三方登录应用  AnalyApplicationName
    private ThirdPartyApplication tencentApp;
    private ThirdPartyApplication aliApp;
    private ApplicationDelegate analyApp;
    private LifecycleHelper openCvApp;
    private PushController pushApp;
    private BaseUpdateApplication updateApp;

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtil.appContext = this;
        // Cleared before the background thread starts, so isLogin reports false until the saved
        // user info has been read.
        sUserInfoData = null;
        BaseRequest.headerSettingClassName = "com.rennevan.common.network.TCMHeaderSetting";
        String pushClassName = "com.getui.push.GeTuiPushApp";
        // Returns null if the class cannot be found or built, which is why setAlias and
        // unBindAlias check pushApp first.
        pushApp = (PushController) initPushApplicationClass(pushClassName, this);
        // Runs on its own thread so onCreate returns without waiting for disk reads and module
        // setup; any static field it sets may still be unset when the first activity starts.
        initAppsAsync();
        Density.setDensity(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Re-reads the stored source tag on every activity creation, which replaces any
                // value set through setAddSrc since that setter does not write to preferences.
                loadAddSrc();
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogUtil.e("onActivityDestroyed activity name is " + activity.getLocalClassName());
                LogUtil.e(" activity.isTaskRoot()  " + activity.isTaskRoot());
                String name = activity.getLocalClassName();
                if (name.equals("com.rennevan.common.image.TCMImagePickCropActivity")) {
                } else if (name.equals("com.rennevan.common.image.TCMImagePickerActivity")) {
                } else if (name.equals("com.rennevan.detect.tongue.TongueDetectActivity")) {
                } else if (name.contains("login.TCMOneKeyLoginActivity")) {
                } else if (name.equals("com.cmic.sso.sdk.activity.LoginAuthActivity")) {
                } else if (name.equals("com.mobile.auth.gatewayauth.LoginAuthActivity")) {
                } else if (name.equals("com.rennevan.doctor.collect.TCMDoctorCollectWelcomeActivity")) {
                }
            }
        });
    }

    /**
     * Uses "addSrc" as both the preference file name and the key, and falls back to the fixed
     * default when nothing is stored.
     */
    protected void loadAddSrc() {
        String addSrcName = "addSrc";
        SharedPreferencesCtrl sp = new SharedPreferencesCtrl(getApplicationContext(), addSrcName);
        String addSrc = sp.getString(addSrcName, "HSP-WYYJS");
        TCMCommonApplication.addSrc = addSrc;
    }

    protected void initAppsAsync() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Storage paths are the first step on this thread, ahead of the user-info and
                // config reads.
                StoragePaths.initPaths(TCMCommonApplication.this);
                sUserInfoData = getUserInfoData(getApplicationContext());

                UserInfoData item = sUserInfoData;
                String name = "tcmLogin";
                SharedPreferencesCtrl sp = new SharedPreferencesCtrl(getApplicationContext(), name);
                sTokenType = sp.getString("token_type", "Bearer");
                // The factory result may be null when the module cannot be created, so prepare()
                // is called only on a real instance.
                openCvApp = (LifecycleHelper) ApplicationFactory.createApplication(TCMCommonApplication.this
                        , "com.common.opencv.dnn.OpenCvDnnApplication");
                if (openCvApp != null) {
                    openCvApp.prepare();
                }

                TCMConfigData configData = new TCMConfigData(TCMCommonApplication.this);
                String isDoctor = configData.getConf("isDoctorLogin");
                // A missing or empty value means false; otherwise parseBoolean gives true only for
                // "true" in any case, so "TRUE" gives true and "1" or "yes" give false.
                if (isDoctor != null && isDoctor.length() > 0) {
                    sIsDoctor = Boolean.parseBoolean(isDoctor);
                } else {
                    sIsDoctor = false;
                }
                Log.e("doc", "isDoctor is " + isDoctor + " sIsDoctor is " + sIsDoctor);
                loadAddSrc();
                // Runs last and still on this background thread, so the update, login and
                // analytics modules are created off the main thread.
                initThirdPartyApps();
            }
        }.start();
    }

    public static void setTokenType(String tokenType) {
        sTokenType = tokenType;
    }

    /**
     * Loads lazily: with nothing stored, the first call caches and returns "Bearer", and later
     * calls skip preferences until setTokenType changes the field. setTokenType(null) makes the
     * next call read preferences again.
     */
    public static String getTokenType(Context ctx) {
        if (sTokenType == null) {
            String name = "tcmLogin";
            SharedPreferencesCtrl sp = new SharedPreferencesCtrl(ctx, name);
            sTokenType = sp.getString("token_type", "Bearer");
        }
        return sTokenType;
    }

    /**
     * Starts push before binding the alias; unBindAlias reverses this by unbinding first and then
     * stopping. Both do nothing when the push controller was not created.
     */
    public void setAlias(String alias) {
        LogUtil.e(" bindAlias is " + alias);
        if (pushApp != null) {
            pushApp.startPush();
            pushApp.setAlias(alias);
        }
    }

    public void unBindAlias(String alias) {
        if (pushApp != null) {
            pushApp.unBindAlias(alias);
            pushApp.stopPush();
        }
    }

    /**
     * Looks up the class by name and calls its constructor that takes one Context. Each of the
     * five reflective exceptions is printed and null returned; the caller casts the result to the
     * type it expects.
     */
    public static Object initPushApplicationClass(String className, Context context) {
        try {
            Class cls = Class.forName(className);
            Class[] argsClass = new Class[1];
            argsClass[0] = Context.class;
            Constructor constructor = cls.getDeclaredConstructor(argsClass);
            Object[] argsObject = new Object[1];
            argsObject[0] = context;
            return constructor.newInstance(argsObject);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Repeats only the user-info and token-type part of the startup thread, so both fields are
     * read again from storage without recreating any module.
     */
    public void initUserInfo() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                sUserInfoData = getUserInfoData(getApplicationContext());

                UserInfoData item = sUserInfoData;
                String name = "tcmLogin";
                SharedPreferencesCtrl sp = new SharedPreferencesCtrl(getApplicationContext(), name);
                sTokenType = sp.getString("token_type", "Bearer");
            }
        }.start();
    }

    protected void initThirdPartyApps() {
        // Start time for the elapsed-milliseconds log at the end of this method.
        long beginTime = System.currentTimeMillis();
        String className = "com.common.update.pgy.PgyUpdataApplication";
        updateApp = ApplicationFactory.createUpdateApplication(this, className);
        if (updateApp != null) {
            updateApp.onCreate();
        }
        String tencentAppStr = "com.common.third.tencent.TencentApplication";
        tencentApp = ThirdLoginFactory.createThirdLogin(tencentAppStr, getApplicationContext());
        if (tencentApp != null) {
            tencentApp.onCreate();
        }
        String aliStr = "com.common.third.ali.ALiApplication";
        aliApp = ThirdLoginFactory.createThirdLogin(aliStr, getApplicationContext());
        LogUtil.e("mALiThirdLoginApp is " + aliApp);
        if (aliApp != null) {
            aliApp.onCreate();
            // The flag is updated only inside this check, so it stays false when the login module
            // is absent.
            isCanALiOneKeyLogin = aliApp.isCreate();
        }
        initAnalyApp();
        LogUtil.e(" use time is " + (System.currentTimeMillis() - beginTime));
    }

    private void initAnalyApp() {
        try {
            // 一定要带着GET_META_DATA 这个参数，获取到属性和元数据
            ApplicationInfo appInfo = getPackageManager().
                    getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            // The class name comes from the manifest meta-data key "AnalyApplicationName"; when it
            // is absent the method returns and no analytics module is created.
            String className = appInfo.metaData.getString("AnalyApplicationName");
            LogUtil.e("className is " + className);
            if (className == null) {
                return;
            }
            analyApp = (ApplicationDelegate) ApplicationFactory.createApplication(this, className);
            if (analyApp != null) {
                analyApp.onCreate();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 读取当前账号保存的UserInfoData
     *
     * @param ctx 上下文
     * @return 当前账号的UserInfoData
     */
    public static UserInfoData getUserInfoData(Context ctx) {
        // Reads the stored username from config, then loads the saved record for that account.
        TCMConfigData configData = new TCMConfigData(ctx);
        String account = configData.getConf("username");
        LogUtil.e("UserInfo account is " + account);
        UserInfoData userInfoData = TCMConfigData.getUserInfo(ctx, account);
        LogUtil.e("userInfoData account111 is " + userInfoData);
        return userInfoData;
    }

    public static void setUserInfoData(UserInfoData item) {
        LogUtil.e("setUserInfoData account111 is " + item + " this is " + NetworkUtil.appContext);
        Log.e("lo", " setUserInfoData is " + item);
        sUserInfoData = item;
    }

    /**
     * Shared static state, written by the startup and initUserInfo threads and by setUserInfoData.
     */
    public static UserInfoData sUserInfoData;

    public static UserInfoData getUserInfoData() {
        LogUtil.e(" sUserInfoData is " + sUserInfoData + " this is " + NetworkUtil.appContext);
        return sUserInfoData;
    }

    public static boolean isLogin() {
        Log.e("lo", " isLogin setUserInfoData is " + sUserInfoData
                + " this " + NetworkUtil.appContext);
        if (sUserInfoData == null) {
            return false;
        } else {
            // A loaded record still counts as logged out unless its mIsLogin flag is set.
            return sUserInfoData.mIsLogin;
        }

    }

    public static void setIsDoctor(boolean isdoctor) {
        sIsDoctor = isdoctor;
    }

    public static boolean isDoctor() {
        return sIsDoctor;
    }

    /**
     * Reads the config on every call and leaves sIsDoctor unchanged, unlike the startup thread;
     * the same parsing rules apply, so a missing value gives false.
     */
    public static boolean getIdDoctor(Context ctx) {
        TCMConfigData dataConf = new TCMConfigData(ctx);
        String isDoctor = dataConf.getConf("isDoctorLogin");
        boolean sIs = false;
        if (isDoctor != null && isDoctor.length() > 0) {
            sIs = Boolean.parseBoolean(isDoctor);
        } else {
            sIs = false;
        }
        return sIs;
    }

    public static String getAddSrc() {
        return addSrc;
    }

    public static void setAddSrc(String addSrc) {
        TCMCommonApplication.addSrc = addSrc;
    }

}
