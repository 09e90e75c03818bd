/*
 * Abstract analytics backend whose concrete subclass is chosen at run time. The class name is read
 * from the application's manifest metadata under MobclickAgentName and handed to AgentFactory, and
 * the result is cached in one static field shared by the whole process. Callers reach it through
 * getAnalyticsMobclickAgent or the null check, and both create it on first use. The abstract
 * methods define the event, page, session, profile and error-reporting operations a backend must
 * supply.
 */
package com.common.analytics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 统计代理抽象类，实现类名从meta-data的MobclickAgentName读取
 */
public abstract class AnalyticsAgent {


    public static String analyticsMobclickAgentClassName = "com.common.baidu.analytics.BaiDuAnalyticsMobclickAgent";

    /**
     * Process-wide instance. It stays null until the factory returns an agent, and while it is
     * null every access repeats the metadata lookup and the factory call.
     */
    private static AnalyticsAgent sAnalyticsMobclickAgent;


    public static AnalyticsAgent getAnalyticsMobclickAgent(Context context) {
        if (sAnalyticsMobclickAgent == null) {
            // Double-checked locking: the outer test skips the lock once the field is set, and the
            // inner test stops two threads that both saw null from each creating an agent.
            synchronized (AnalyticsAgent.class) {
                if (sAnalyticsMobclickAgent == null) {
                    sAnalyticsMobclickAgent = AgentFactory.createAgent(getAnalyticsMobclickAgentClassName(context));
                }
            }
        }
        return sAnalyticsMobclickAgent;
    }

    private static String getAnalyticsMobclickAgentClassName(Context context) {
        String name = null;
        try {
            // Without the GET_META_DATA flag the returned ApplicationInfo carries no metaData
            // bundle, so the key could not be read.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                if (appInfo.metaData != null) {
                    // The result stays null when the key is missing, when the metadata bundle is
                    // absent, or when the package lookup fails; in that last case the stack trace
                    // is printed and the error is swallowed.
                    name = appInfo.metaData.getString("MobclickAgentName");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }


    /**
     * Only forces the lazy creation, so the manifest lookup happens at startup instead of on the
     * first tracked call.
     */
    public static void initAnalyticsMobclickAgent(Context context) {
        getAnalyticsMobclickAgent(context);
    }

    /**
     * Returns true when no agent is available, so callers bail out on true. It also performs
     * creation, so a check that returns false leaves the cached agent ready for the caller's next
     * get.
     */
    public static boolean checkAnalyticsMobclickAgentNull(Context context) {
        getAnalyticsMobclickAgent(context);
        if (sAnalyticsMobclickAgent == null) {
            Log.e("tcm", "还没有开放埋点的功能");
            return true;
        }
        return false;
    }

    public abstract void onKillProcess(Context context);

    public abstract void onResume(Activity context);

    public abstract void onPause(Activity context);

    public abstract void onEvent(Context context, String eventId);

    public abstract void onEvent(Context context, String eventId, String label);

    public abstract void onEvent(Context context, String eventId, Map<String, String> map);

    public abstract void onEvent(Context context, String eventId, String label, int value);

    public abstract void onEvent(Context context, String eventId, String label, int value, Map<String, String> map);

    public abstract void onEventValue(Context context, String eventId, Map<String, String> map, int value);

    public abstract void onEventObject(Context context, String eventId, Map<String, Object> map);

    public abstract void onEventDuration(Context context, String eventId, String label, long duration);

    public abstract void onEventDuration(Context context, String eventId, String label, long duration, Map<String, String> map);

    public abstract void onEventStart(Context context, String eventId, String label);

    public abstract void onEventEnd(Context context, String eventId, String label);

    public abstract void onEventEnd(Context context, String eventId, String labe, Map<String, String> map);

    public abstract void onProfileSignIn(Context context, String userId);

    public abstract void onProfileSignIn(Context context, String provider, String userId);

    public abstract void onProfileSignOff(Context context);

    public abstract void onPageStart(Context context, String pageName);

    public abstract void onPageEnd(Context context, String pageName);

    public abstract void setOpenGLContext(Context context, Object gl);

    public abstract void setLocation(double latitude, double longitude);

    public abstract void setCatchUncaughtExceptions(boolean catchUncaughtExceptions);

    public abstract void setFirstLaunchEvent(Context context, List<String> list);

    public abstract void setSessionContinueMillis(Context context, long interval);

    public abstract void reportError(Context context, Throwable error);

    public abstract void reportError(Context context, String errorString);

    public abstract void registerPreProperties(Context context, JSONObject property);
    public abstract JSONObject getPreProperties(Context context);
    public abstract void clearPreProperties(Context context);
    public abstract void unregisterPreProperty(Context context, String key);



}
