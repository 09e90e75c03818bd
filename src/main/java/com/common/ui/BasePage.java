/*
 * Holds the hosting Activity and its main View for subclasses to use, and declares empty
 * lifecycle-style callbacks (pause, start, stop, destroy, state saving, activity result) for
 * subclasses to override. None of these callbacks is called from within this class, so they run
 * only when outside code calls them.
 */
package com.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 页面基类
 */
public class BasePage {
    /**
     * 主activity
     */
    protected Activity mActivity = null;

    /**
     * activity对应的主view
     */
    protected View mMainView = null;

    /**
     * Neither argument is checked, so a null activity or view is stored as given and fails only
     * when a subclass uses it.
     */
    public BasePage(Activity activity, View mainView) {
        mActivity = activity;
        mMainView = mainView;
    }

    /**
     * 当程序离开前台进入后台的时候需要记录的东西
     */
    public void onPause() {

    }

    /**
     * 页面改变了,加载页面对应的改变,和onPause对应
     */
    public void onStart() {

    }

    /**
     * 页面销毁以前最后执行的方法
     */
    public void onDestroy() {

    }

    /**
     * 当程序进入后台的时候需要处理的数据
     */
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * 当停止整个activity的时候调用该方法(不是暂停)
     */
    public void onStop() {

    }

    /**
     * activity的跳转结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


}
