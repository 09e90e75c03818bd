/*
 * Colours the status bar through one strategy, picked once when the class loads and shared by
 * every call. setTranslucent separately records the translucent state and makes the activity's own
 * layout keep clear of the bar.
 */
package com.common.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色入口：5.0及以上直接设置状态栏颜色，4.4用KitKatStatusBarStrategy
 */
public class StatusBarCompat {

    private static final StatusBarStrategy STRATEGY;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            STRATEGY = new StatusBarStrategy() {
                @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                @Override
                public void setStatusBarColor(Window window, int color) {
                    // A translucent status flag would stop the colour from showing, and the system
                    // paints the bar background only while this flag is set.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(color);
                }
            };
        } else {
            // minSdkVersion is 19, so this branch is KitKat.
            STRATEGY = new KitKatStatusBarStrategy();
        }
    }

    /**
     * color is a resolved colour value, not a resource id.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        STRATEGY.setStatusBarColor(activity.getWindow(), color);
    }

    /**
     * Records whether the status bar is translucent. While it is, the content view keeps clear of
     * the status bar by fitting the system windows.
     */
    public static void setTranslucent(Window window, boolean translucent) {
        // Kept in the shared StatusBarFlags field, where other code can read it.
        StatusBarFlags.translucent = translucent;
        ViewGroup contentLayout = (ViewGroup) window.getDecorView().findViewById(Window.ID_ANDROID_CONTENT);
        // The content frame's first child is the activity's own layout; without one there is
        // nothing to adjust.
        View childView = contentLayout.getChildAt(0);
        if (childView != null) {
            childView.setFitsSystemWindows(translucent);
            // Asks for the insets to be applied again, so the new setting takes effect now.
            ViewCompat.requestApplyInsets(childView);
        }
    }
}
