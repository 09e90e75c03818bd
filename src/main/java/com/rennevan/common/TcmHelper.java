/*
 * Static helpers shared by screens: turning a seconds count into a clock string, delegating image
 * loading and status-bar colouring, configuring a WebView, launching other activities and clearing
 * a directory's contents. The launchers resolve their target through CommonUtil.getResolveinfo by
 * category and build an explicit Intent: startDefaultDiagnose and restartDiagnose funnel into
 * startDiagnoseActivity, while startDiagnoseForResult goes through createComponentIntent and then
 * applyActivityTransition. No method keeps state between calls; resolveAddSrc reads string
 * resources and the application object to choose a source tag.
 */
package com.rennevan.common;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.common.statusbar.StatusBarCompat;
import com.common.util.BitmapUtil;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.data.DataCleanManager;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;

import java.io.File;

public class TcmHelper {

    /**
     * Formats the length returned by CommonUtil.getVideoDuration, treating it as whole seconds,
     * with the same rules as formatDuration.
     */
    public static String getVideoDurationText(String path) {
        int duration = CommonUtil.getVideoDuration(path);

        int sec = duration % 60; //秒

        int min = (duration / 60) % 60; //分钟

        int hour = duration / 3600;//小时

        StringBuilder timeStringBuilder = new StringBuilder();

        // The hour field appears only when at least one hour has passed and is zero-padded below
        // 10; from 10 hours on it is printed as is, so 36000 gives 10:00:00 and 360000 gives
        // 100:00:00.
        if (hour > 0) {
            if (hour < 10) {
                timeStringBuilder.append(0);
            }
            timeStringBuilder.append(hour).append(":");
        }

        // Minutes and seconds are always two digits; min is taken mod 60 because whole hours are
        // already counted in hour.
        if (min >= 10) {
            timeStringBuilder.append(min);
        } else {
            timeStringBuilder.append(0).append(min);
        }
        timeStringBuilder.append(":");
        if (sec >= 10) {
            timeStringBuilder.append(sec);
        } else {
            timeStringBuilder.append(0).append(sec);
        }
        return timeStringBuilder.toString();
    }

    /**
     * Same formatting as getVideoDurationText but for a given count of seconds; e.g. 3725 gives
     * sec 5, min 2 and hour 1, so 01:02:05, while 125 gives 02:05 because a zero hour is left out.
     */
    public static String formatDuration(int duration) {
        int sec = duration % 60; //秒
        int min = (duration / 60) % 60; //分钟
        int hour = duration / 3600;//小时

        StringBuilder timeStringBuilder = new StringBuilder();

        if (hour > 0) {
            if (hour < 10) {
                timeStringBuilder.append(0);
            }
            timeStringBuilder.append(hour).append(":");
        }

        if (min >= 10) {
            timeStringBuilder.append(min);
        } else {
            timeStringBuilder.append(0).append(min);
        }

        timeStringBuilder.append(":");
        if (sec >= 10) {
            timeStringBuilder.append(sec);
        } else {
            timeStringBuilder.append(0).append(sec);
        }
        return timeStringBuilder.toString();
    }

    /**
     * 设置 activity 切换动画
     *
     * @param activity
     */
    public static void applyActivityTransition(Activity activity) {
        // overridePendingTransition applies to the activity start or finish just requested, so it
        // belongs right after a startActivity or finish call, as in startDiagnoseForResult.
        activity.overridePendingTransition(ResourceIds.AnimIds.enter, ResourceIds.AnimIds.exit);
    }

    /**
     * 加载 url 图片，并自适应ImageView大小显示
     *
     * @param context
     * @param imageUrl
     * @param imgResId  未加载完成之前的图片
     * @param ivImage
     */
    public static void loadImage(Context context, String imageUrl, int imgResId, ImageView ivImage) {
        // All four image loaders only forward to BitmapUtil; the overloads differ in whether a
        // placeholder resource and a maximum size are passed.
        BitmapUtil.getImageBitmapByUrl(context, imageUrl, imgResId, ivImage);
    }

    /**
     * 加载图片，并自适应ImageView大小显示
     *
     * @param context
     * @param imageUrl       url 图片
     * @param defaultImgResId 未加载完成之前的图片
     * @param maxWidth       本地图片的最大宽度
     * @param maxHeight      本地图片的最大高度
     * @param ivImage
     */
    public static void loadImage(Context context, String imageUrl, int defaultImgResId, int maxWidth, int maxHeight, ImageView ivImage) {
        BitmapUtil.getImageBitmapByUrl(context, imageUrl, defaultImgResId, maxWidth, maxHeight, ivImage);
    }

    /**
     * 加载图片在 file , 并自适应ImageView大小显示
     *
     * @param context
     * @param filePath
     * @param ivImage
     */
    public static void loadImageFile(Context context, String filePath, ImageView ivImage) {
        BitmapUtil.getImageBitmapByFile(context, filePath, ivImage);
    }

    /**
     * 加载 url 图片，并自适应ImageView大小显示
     *
     * @param context
     * @param imageUrl
     * @param maxWidth
     * @param maxHeight
     * @param ivImage
     */
    public static void loadImage(Context context, String imageUrl, int maxWidth, int maxHeight, ImageView ivImage) {
        BitmapUtil.getImageBitmapByUrl(context, imageUrl, maxWidth, maxHeight, ivImage);
    }

    /**
     * 设置WebView 常用的属性
     *
     * @param mWebView WebView控件
     */
    public static void configureWebView(WebView mWebView) {

        // A null WebView is ignored silently rather than throwing.
        if (mWebView == null) {
            return;
        }

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setSupportZoom(true);    //support zoom
        webSettings.setBuiltInZoomControls(true);// 启用内置缩放
        webSettings.setDisplayZoomControls(false);// 不显示缩放按钮

        webSettings.setAppCacheEnabled(true); //开启 Application Caches功能
        // LOAD_NO_CACHE makes page loads go to the network rather than the cache, even though the
        // application cache is switched on just above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存


    }

    /**
     * Launches the activity registered for "com.rennevan.home.category" and finishes the caller, so
     * back navigation does not return to it. The target has to read the extras under the names
     * "diagnose_data", "type" and "fragment_style".
     */
    public static void startDiagnoseActivity(Activity activity, int type, int fragmentStyle, TCMFourDiagnoseCheckData tcmFourDiagnoseCheckData) {
        // Resolves whichever activity declares this category and targets it explicitly by package
        // and class name.
        ResolveInfo info = CommonUtil.getResolveinfo(activity, "com.rennevan.home.category");
        String packageName = info.activityInfo.packageName;
        String className = info.activityInfo.name;
        ComponentName cn = new ComponentName(packageName, className);
        Intent intent = new Intent();

        // Through startDefaultDiagnose this value is null, so the target receives a diagnose_data
        // extra with no data.
        intent.putExtra("diagnose_data", tcmFourDiagnoseCheckData);
        intent.setComponent(cn);
        intent.putExtra("type", type);
        intent.putExtra("fragment_style", fragmentStyle);
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startDefaultDiagnose(Activity activity) {
        // Fixed type 300 and fragment style 305 with no diagnose data; as with every call to
        // startDiagnoseActivity, the caller is finished.
        startDiagnoseActivity(activity, 300, 305, null);
    }

    public static void restartDiagnose(Activity activity) {
        // Same call as startDefaultDiagnose, so restarting also finishes the current activity.
        startDefaultDiagnose(activity);
    }

    public static void applyStatusBarStyle(Activity activity, int colorResId) {
        StatusBarCompat.setStatusBarColor(activity, colorResId);
    }

    public static void deleteFilesInDirectory(String path) {

        File rootFile = new File(path);
        // Does nothing when the path is missing or names a file; the directory at path itself is
        // kept and only its entries are removed.
        if (rootFile != null && rootFile.exists() && rootFile.isDirectory()) {
            File[] subFiles = rootFile.listFiles();
            for (File subFile : subFiles) {
                if (subFile.exists() && subFile.isFile()) {
                    subFile.delete();
                } else if (subFile.exists() && subFile.isDirectory()) {
                    // Subdirectories go to DataCleanManager.deleteFolderFile with true, while
                    // plain files are deleted here; delete results are not checked.
                    DataCleanManager.deleteFolderFile(subFile.getAbsolutePath(), true);
                }

            }
        }
    }


    public static void startDiagnoseForResult(Activity activity, String categoryName, TCMFourDiagnoseCheckData tcmFourDiagnoseCheckData) {

        // A null intent means no activity matched categoryName, and the call returns without
        // starting anything or applying the transition.
        Intent intent = createComponentIntent(activity, categoryName);
        if (intent == null) {
            return;
        }
        intent.putExtra("diagnose_data", tcmFourDiagnoseCheckData);
        // The caller's onActivityResult receives request code 3000 for this launch.
        activity.startActivityForResult(intent, 3000);
        applyActivityTransition(activity);
    }

    public static Intent createComponentIntent(Activity activity, String categoryName) {
        // Returns null when no activity is found for the category, so callers must check before
        // use.
        ResolveInfo resolveInfo = CommonUtil.getResolveinfo(activity, categoryName);
        if (resolveInfo == null) {
            return null;
        }
        String packageName = resolveInfo.activityInfo.packageName;
        String className = resolveInfo.activityInfo.name;
        Intent intent = new Intent();

        ComponentName cn = new ComponentName(packageName, className);

        intent.setComponent(cn);
        return intent;
    }

    public static String resolveAddSrc(Context context) {

        String addSrc = "APP-USER";

        Log.e("doc", " getAddSrc isReadAddSrcPF is " + false);

        int readAddSrcId = CommonUtil.getStringResId(context, "isReadAddSrcPF");
        // The flag comes from an optional string resource named isReadAddSrcPF; a resource id of 0
        // or less is treated as absent, and Boolean.parseBoolean gives true only for the text true
        // in any letter case.
        boolean isReadAddSrcPF = readAddSrcId > 0 ? Boolean.parseBoolean(context.getResources().getString(readAddSrcId)) : false;
        if (isReadAddSrcPF) {
            Log.e("addSrc", "addSrc isReadAddSrcPF 11 is " + TCMCommonApplication.getAddSrc());
            // When the flag is set, the application's stored value wins and the addSrc resource is
            // not consulted at all.
            return TCMCommonApplication.getAddSrc();
        }

        // Otherwise a string resource named addSrc, when present, replaces the APP-USER default.
        int addSrcId = CommonUtil.getStringResId(context, "addSrc");
        if (addSrcId > 0) {
            addSrc = context.getResources().getString(addSrcId);
        }

        LogUtil.e("addSrc is " + addSrc);
        Log.e("addSrc", "addSrc 11 is " + addSrc);

        return addSrc;
    }

    public static void startRobotBaseInfo(Activity activity, Bundle bundleExtera) {
        // Implicit intent by action, limited by setPackage to activities in this app; type 100 is
        // always sent.
        Intent intent = new Intent("com.rennevan.robot.base.info");
        intent.putExtra("type", 100);
        intent.setPackage(activity.getPackageName());
        if (bundleExtera != null) {
            // Writes into the caller's Bundle, overwriting any reqPulseId it held, before its
            // contents are copied into the intent; unlike startDiagnoseActivity, the caller is not
            // finished.
            bundleExtera.putInt("reqPulseId", -1);
            intent.putExtras(bundleExtera);
        }
        activity.startActivity(intent);
    }
}
