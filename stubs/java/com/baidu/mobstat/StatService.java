// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService). It sends nothing: every
// call is recorded in memory as one line "method|arg|arg..." (the context left out), which
// getCalls() returns.
package com.baidu.mobstat;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StatService {
    private static final List<String> calls = new ArrayList<String>();

    private static void record(String method, Object... args) {
        StringBuilder line = new StringBuilder(method);
        for (Object arg : args) {
            line.append('|').append(arg);
        }
        synchronized (calls) {
            calls.add(line.toString());
        }
    }

    /** The calls recorded so far, oldest first. */
    public static List<String> getCalls() {
        synchronized (calls) {
            return new ArrayList<String>(calls);
        }
    }

    public static void autoTrace(Context context, boolean autoPage, boolean autoEvent) {
        record("autoTrace", autoPage, autoEvent);
    }

    public static void start(Context context) {
        record("start");
    }

    public static void onEventStart(Context context, String eventId, String label) {
        record("onEventStart", eventId, label);
    }

    public static void onEventEnd(Context context, String eventId, String label) {
        record("onEventEnd", eventId, label);
    }

    public static void onEventEnd(Context context, String eventId, String label, Map<String, String> attributes) {
        record("onEventEnd", eventId, label, attributes);
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds) {
        record("onEventDuration", eventId, label, milliseconds);
    }

    public static void onEventDuration(Context context, String eventId, String label, long milliseconds, Map<String, String> attributes) {
        record("onEventDuration", eventId, label, milliseconds, attributes);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent", eventId, label);
    }

    public static void onEvent(Context context, String eventId, String label, int acc) {
        record("onEvent", eventId, label, acc);
    }

    public static void onEvent(Context context, String eventId, String label, int acc, Map<String, String> attributes) {
        record("onEvent", eventId, label, acc, attributes);
    }

    public static void onPageStart(Context context, String pageName) {
        record("onPageStart", pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd", pageName);
    }
}
