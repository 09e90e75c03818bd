/*
 * Static facade that forwards sign-in and sign-off, page timing, activity resume/pause and timed
 * events to the single shared AnalyticsAgent. Each method first runs the null check, which also
 * creates the agent on first use, so no separate setup call is required before these methods work.
 * When no agent can be obtained, the call returns after a log line instead of throwing.
 */
package com.common.analytics;

import android.app.Activity;
import android.content.Context;

/**
 * 登录之后需要调用这个方针
 * 统计
 */
public class Analytics {

    public static void profileSignIn(Context context, String userId) {
        if (AnalyticsAgent.checkAnalyticsMobclickAgentNull(context)) {
            return;
        }
        // The check above has already stored the agent, so this returns the cached instance
        // without reading the manifest again.
        AnalyticsAgent analyticsMobclickAgent = AnalyticsAgent.getAnalyticsMobclickAgent(context);
        analyticsMobclickAgent.onProfileSignIn(context, userId);
    }

    // 退出之后调用这个方案
    public static void profileSignOff(Context context) {
        if (AnalyticsAgent.checkAnalyticsMobclickAgentNull(context)) {
            return;
        }
        AnalyticsAgent.getAnalyticsMobclickAgent(context).onProfileSignOff(context);
    }

    /// pageStart和pageEnd必须成对调用
    public static void pageStart(Context context, String pageName) {
        if (AnalyticsAgent.checkAnalyticsMobclickAgentNull(context)) {
            return;
        }
        AnalyticsAgent.getAnalyticsMobclickAgent(context).onPageStart(context, pageName);
    }


    public static void pageEnd(Context context, String pageName) {
        if (AnalyticsAgent.checkAnalyticsMobclickAgentNull(context)) {
            return;
        }
        AnalyticsAgent.getAnalyticsMobclickAgent(context).onPageEnd(context, pageName);
    }

    /**
     * Takes an Activity rather than a Context because the agent's onResume and onPause are
     * declared for Activity.
     */
    public static void resume(Activity context) {
        if (AnalyticsAgent.checkAnalyticsMobclickAgentNull(context)) {
            return;
        }
        AnalyticsAgent.getAnalyticsMobclickAgent(context).onResume(context);
    }

    public static void pause(Activity context) {
        if (AnalyticsAgent.checkAnalyticsMobclickAgentNull(context)) {
            return;
        }
        AnalyticsAgent.getAnalyticsMobclickAgent(context).onPause(context);
    }

    /// beginEvent和endEvent必须用同一个eventId成对调用
    public static void beginEvent(Context context, String eventId) {
        if (AnalyticsAgent.checkAnalyticsMobclickAgentNull(context)) {
            return;
        }
        // The label is always empty here and in endEvent, so a begin/end pair is matched only by
        // eventId.
        AnalyticsAgent.getAnalyticsMobclickAgent(context).onEventStart(context, eventId, "");
    }

    public static void endEvent(Context context, String eventId) {
        if (AnalyticsAgent.checkAnalyticsMobclickAgentNull(context)) {
            return;
        }
        AnalyticsAgent.getAnalyticsMobclickAgent(context).onEventEnd(context, eventId, "");
    }
}
