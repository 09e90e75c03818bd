/*
 * Holds the Application and, in onCreate, builds the shared analytics agent from it, so later
 * tracking calls find it ready.
 */
package com.common.analytics;

import android.app.Application;

/**
 * 持有Application的抽象基类，onCreate时初始化统计
 */
public abstract class ApplicationDelegate {

    protected Application mApplication;

    public ApplicationDelegate(Application application) {
        mApplication = application;
    }

    public void onCreate() {
        AnalyticsAgent.initAnalyticsMobclickAgent(mApplication);
    }
}
