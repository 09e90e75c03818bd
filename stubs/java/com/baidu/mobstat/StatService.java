// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService). It records and sends
// nothing: each call does nothing.
package com.baidu.mobstat;

import android.content.Context;

import java.util.Map;

public class StatService {
    /**
     * Both flags are ignored, and no automatic page or event tracing starts, which the Baidu
     * library's autoTrace turns on.
     */
    public static void autoTrace(Context context, boolean autoPage, boolean autoEvent) {
    }

    public static void start(Context context) {
    }

    public static void onEventStart(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId, String label) {
    }

    public static void onEventEnd(Context context, String eventId, String label, Map<String, String> attributes) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds, Map<String, String> attributes) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}
