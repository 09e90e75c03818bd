/*
 * Reports the status bar height by passing the call on to Density.getStatusBarHeight.
 */
package com.common.statusbar;

import android.content.Context;

import com.common.util.screen.Density;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        return Density.getStatusBarHeight(context);
    }
}
