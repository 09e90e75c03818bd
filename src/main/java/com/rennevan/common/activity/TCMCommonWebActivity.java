/*
 * Hosts a WebView inside the shared web layout under a title bar. onCreate builds the
 * TitleOperator and TCMWebViewOperator. A subclass then calls initWebView(url), which loads the
 * page, creates the message handler and registers a JsBridge under the name "terminal" with that
 * handler. WebActivityHandler runs the base message handling, then doOtherHandleMessage, and
 * forwards gotoNative requests to webGotoNative for subclasses to override. Start, stop and
 * destroy are passed on to the operator.
 */
package com.rennevan.common.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.common.ui.titlebar.TitleBar;
import com.common.util.CommonUtil;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.data.UserInfoData;
import com.rennevan.common.jsbridge.JsBridge;
import com.rennevan.common.jsbridge.WebMessageHandler;
import com.rennevan.common.webview.TCMWebViewOperator;

/**
 * Web页面的通用显示
 *
 */
public class TCMCommonWebActivity extends TCMCommonActivity {
	protected TCMWebViewOperator tcmWebViewOperator;
	protected Handler mHandler;
	protected WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(TCMCommonWebActivity.this).inflate(ResourceIds.LayoutRes.act_tcm_common_webview_layout, null);
		setContentView(view);
		mWebView = (WebView) findViewById(ResourceIds.IdRes.webView);
		myTitleOperator = new TitleOperator(TCMCommonWebActivity.this, view);
		initTCMWebViewOperator(view);
	}

	/**
	 * 初始化web操作类
	 *
	 */
	protected void initTCMWebViewOperator(View view) {
		tcmWebViewOperator = new TCMWebViewOperator(TCMCommonWebActivity.this, mWebView, view);
	}

	/**
	 * 初始化web
	 */
	protected void initWebView(String url) {
		// Order matters: the handler must exist before addJavascriptInterface gives it to the
		// JsBridge.
		tcmWebViewOperator.initWebView(url);
		initHandler();
		addJavascriptInterface();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Relies on tcmWebViewOperator, which initTCMWebViewOperator sets during onCreate.
		tcmWebViewOperator.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		tcmWebViewOperator.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		tcmWebViewOperator.onDestroy();
	}

	/**
	 * 完成自定义的handler对象
	 *
	 */
	protected void initHandler() {
		// Created only once, so calling initWebView again reuses the same handler and title bar.
		if (mHandler == null) {
			mHandler = new WebActivityHandler(this, myTitleOperator.getCommonTitle());
		}
	}

	/**
	 * 向WebView注册名为terminal的JS接口
	 *
	 */
	protected void addJavascriptInterface() {
		if (mWebView != null) {
			getToken();
			mWebView.addJavascriptInterface(new JsBridge(mHandler, this), "terminal");
		}
	}

	/**
	 * 获取token数据
	 *
	 *
	 */
	protected String getToken() {
		UserInfoData userInfoData = TCMCommonApplication.getUserInfoData();
		if (userInfoData != null) {
			return userInfoData.mToken;
		}
		// Returns an empty string when no user is stored.
		return "";
	}

	/**
	 * 有其他的消息
	 */
	protected void doOtherHandleMessage(Message msg) {
		// Uses the same error code as the base activity: -1000 shows msg.obj, which must be a
		// String, as a toast.
		if (msg.what == -1000) {
			CommonUtil.showToast(this, (String) msg.obj);
		}
	}

	/**
	 * 静态资源下的页面跳转
	 */
	public void webGotoNative(String action, String extraValue) {
	}

	protected void initWebView(WebView webview) {

	}

	/**
	 * 消息的处理机制
	 *
	 */
	public class WebActivityHandler extends WebMessageHandler {
		public WebActivityHandler(Activity activity, TitleBar titleBar) {
			super(activity, titleBar);
		}

		@Override
		public void handleMessage(Message msg) {
			// The base WebMessageHandler processing runs first, then doOtherHandleMessage lets
			// subclasses react to the same message.
			super.handleMessage(msg);
			doOtherHandleMessage(msg);
			switch (msg.what) {

				default:
					break;
			}
		}

		@Override
		protected void gotoNative(String action, String extraValue) {
			webGotoNative(action, extraValue);
		}
	}
}
