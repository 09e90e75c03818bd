/*
 * Common contract for applying a status bar color to a window.
 */
package com.common.statusbar;

import android.view.Window;

/**
 * 状态栏颜色策略
 *
 */

interface StatusBarStrategy {

    void setStatusBarColor(Window window, int color);
}
