/*
 * Colors the status bar on API 19 by making the window status bar translucent and drawing a tinted
 * full-width view over it at the top of the decor view.
 */
package com.common.statusbar;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 适配于 4.4
 *
 */

class KitKatStatusBarStrategy implements StatusBarStrategy {

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setStatusBarColor(Window window, int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        ViewGroup decorView = (ViewGroup)window.getDecorView();
        // Looking up by tag reuses the view added by an earlier call, so repeated calls recolor
        // one view instead of stacking new ones.
        View statusBarTintView = decorView.findViewWithTag("ghStatusBarView");
        if (statusBarTintView == null) {
            statusBarTintView = new StatusBarView(window.getContext());
            statusBarTintView.setTag("ghStatusBarView");
            // Top gravity pins it under the status bar; StatusBarView sets its own height when
            // measured.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.TOP;
            statusBarTintView.setLayoutParams(layoutParams);
            decorView.addView(statusBarTintView);
        }
        statusBarTintView.setBackgroundColor(color);
        StatusBarCompat.setTranslucent(window, true);
    }
}
