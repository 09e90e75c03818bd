/*
 * Adapts the shared AnalyticsAgent interface to Baidu StatService. Event and page calls go
 * straight to the matching StatService methods. Lifecycle, location, profile, pre-property and
 * error-report calls have empty bodies. The agent keeps no state of its own, so every call stands
 * alone.
 */
package com.common.baidu.analytics;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobstat.StatService;
import com.common.analytics.AnalyticsAgent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 百度统计分析接入，事件和页面统计转发给StatService，其余接口为空实现
 */
public class BaiDuAnalyticsMobclickAgent extends AnalyticsAgent {

  /**
   * Empty: activity resume and pause are not sent; page time is recorded only through onPageStart
   * and onPageEnd.
   */
  @Override
  public void onResume(Activity activity) {

  }

  @Override
  public void onPause(Activity activity) {

  }

  /**
   * Settings hooks from setOpenGLContext down to setSessionContinueMillis all have empty bodies
   * and change nothing in StatService.
   */
  @Override
  public void setOpenGLContext(Context context, Object object) {

  }

  @Override
  public void setLocation(double latitude, double longitude) {

  }

  @Override
  public void setCatchUncaughtExceptions(boolean flag) {

  }

  @Override
  public void onKillProcess(Context context) {

  }

  @Override
  public void setSessionContinueMillis(Context context, long millis) {

  }

  /**
   * The start and end calls pass eventId and label through unchanged, so callers must use the same
   * pair on both ends for them to match.
   */
  @Override
  public void onEventStart(Context context, String eventId, String label) {
    StatService.onEventStart(context, eventId, label);
  }

  @Override
  public void onEventEnd(Context context, String eventId, String label) {
    StatService.onEventEnd(context, eventId, label);
  }

  @Override
  public void onEventEnd(Context context, String eventId, String label, Map<String, String> properties) {
    StatService.onEventEnd(context, eventId, label, properties);
  }

  @Override
  public void onEventDuration(Context context, String eventId, String label, long duration) {
    StatService.onEventDuration(context, eventId, label, duration);
  }

  @Override
  public void onEventDuration(Context context, String eventId, String label, long duration, Map<String, String> properties) {
    StatService.onEventDuration(context, eventId, label, duration, properties);
  }

  /**
   * Dropped: neither the value nor the property map is passed to StatService.
   */
  @Override
  public void onEventValue(Context context, String eventId, Map<String, String> properties, int value) {

  }

  @Override
  public void onEvent(Context context, String eventId, String label, int value) {
    StatService.onEvent(context, eventId, label, value);
  }

  @Override
  public void onEvent(Context context, String eventId, String label, int value, Map<String, String> properties) {
    StatService.onEvent(context, eventId, label, value, properties);
  }

  /**
   * Unlike the overloads that take a label, the forms that carry only a property map are not
   * forwarded.
   */
  @Override
  public void onEvent(Context context, String eventId, Map<String, String> properties) {

  }

  @Override
  public void onEventObject(Context context, String eventId, Map<String, Object> properties) {

  }

  @Override
  public void onEvent(Context context, String eventId, String label) {
    StatService.onEvent(context, eventId, label);
  }

  /**
   * The form without a label is sent with an empty-string label, so it reaches the same
   * three-argument StatService call as onEvent with a label.
   */
  @Override
  public void onEvent(Context context, String eventId) {
    StatService.onEvent(context, eventId, "");
  }

  @Override
  public void onPageStart(Context context, String page) {
    StatService.onPageStart(context, page);
  }

  @Override
  public void onPageEnd(Context context, String page) {
    StatService.onPageEnd(context, page);
  }

  /**
   * The profile, first-launch and pre-property hooks are empty, so none of their input is stored.
   */
  @Override
  public void onProfileSignIn(Context context, String id) {

  }

  @Override
  public void onProfileSignIn(Context context, String provider, String id) {

  }

  @Override
  public void onProfileSignOff(Context context) {

  }

  @Override
  public void setFirstLaunchEvent(Context context, List<String> eventList) {

  }

  @Override
  public void registerPreProperties(Context context, JSONObject property) {

  }

  @Override
  public void unregisterPreProperty(Context context, String key) {

  }

  @Override
  public void clearPreProperties(Context context) {

  }

  @Override
  public JSONObject getPreProperties(Context context) {
    // No pre-properties are ever kept, so callers always get null here and must check for it.
    return null;
  }

  /**
   * Both error-report overloads discard their input.
   */
  @Override
  public void reportError(Context context, String error) {

  }

  @Override
  public void reportError(Context context, Throwable throwable) {

  }
}
