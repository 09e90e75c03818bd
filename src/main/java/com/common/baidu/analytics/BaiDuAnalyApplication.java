/*
 * Routes analytics to the Baidu agent by storing its class name in AnalyticsAgent, then switches
 * on StatService auto tracing and starts StatService for the application.
 */
package com.common.baidu.analytics;

import android.app.Application;

import com.baidu.mobstat.StatService;
import com.common.analytics.AnalyticsAgent;
import com.common.analytics.ApplicationDelegate;

/***********************************
 * 百度统计分析的ApplicationDelegate实现，设置统计分析代理类名并启动百度统计
 *
 */
public class BaiDuAnalyApplication extends ApplicationDelegate {
  public BaiDuAnalyApplication(Application application) {
    super(application);

    // 设置统计分析使用的代理类名
    AnalyticsAgent.analyticsMobclickAgentClassName = "com.common.baidu.analytics.BaiDuAnalyticsMobclickAgent";
    StatService.autoTrace(application, true, true);
    StatService.start(application);
  }
}
