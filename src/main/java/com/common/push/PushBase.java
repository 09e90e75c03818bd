/*
 * Base for push handlers: holds the Context and the latest push data string for subclasses.
 */
package com.common.push;

import android.content.Context;

/**
 * 三方推送处理的父类，保存Context和推送数据
 */
public class PushBase {

  protected Context mContext;

  public PushBase(Context context) {
    mContext = context;
  }

  public void setPushData(String pushData) {
    mPushData = pushData;
  }

  protected String mPushData;
}
