/*
 * Static wrappers that pass the message unchanged to android.util.Log.e at error priority.
 */
package com.common.util;

import android.util.Log;

/**
 * Error-level logging; the one-argument form logs under the tag "tcm".
 */
public class LogUtil {

    private static final String TAG = "tcm";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
