/*
 * Exposes methods to a WebView's JavaScript. Each call either returns the login token or turns its
 * argument into a message for a Handler. Page calls pass JSON of the form {"param": value}.
 * extractParam pulls out that value, and postMessage sends it with one of the TO_* codes as
 * msg.what. WebMessageHandler switches on those codes. The token is built once, in the
 * constructor.
 */
package com.rennevan.common.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.common.util.LogUtil;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.data.UserInfoData;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge {
	protected Context context;
	
	/**
	 * 修改标题栏文字
	 */
	public static final int TO_SET_TITLE = 1001;
	
	/**
	 * 设置标题栏右侧按钮文字
	 */
	public static final int TO_SET_NAVI_BAR_RIGHT_TITLE = 1002;

	/**
	 * 设置标题栏右侧的图标
	 */
	public static final int TO_SET_NAVI_BAR_RIGHT_IMG = 1003;
	
	/**
	 * 设置返回首页
	 */
	public static final int TO_SET_BACK_HOME = 1004;
	
	/**
	 * 拍照上传
	 */
	public static final int TO_TAKE_PHOTO = 1005;
	
	/**
	 * 跳转至原生界面
	 */
	public static final int TO_GO_NATIVE = 1006;
	
	private String token = "";
	
	private Handler handler;
	public JsBridge(Handler handler , Context context)
	{
		this.handler = handler;
		this.context = context;
		// Computed only here, so a login or logout after the bridge is created does not change
		// what getToken returns.
		token = buildToken();
	}
	
	/**
	 * 若存在已登录帐号，组成token
	 */
	private String buildToken()
	{
		UserInfoData mUser = TCMCommonApplication.getUserInfoData();
		String prefix = TCMCommonApplication.getTokenType(context);
		if(mUser != null)
		{
			Log.e("head", " web head is " + prefix);
			// For example, prefix "Bearer" and token "abc" give "Bearer abc". With no user the
			// result is "".
			return prefix + " " + mUser.mToken;
		}
			
		return "";
	}
	
	/**
	 * JavaScript-interface methods run on a WebView background thread. The others therefore hand
	 * their work to the Handler rather than touching views directly.
	 */
	@JavascriptInterface
	public String getToken() {
		LogUtil.e(" getToken");
		return token;
	}
	
	@JavascriptInterface
	public void setTitle(String titleJson)
	{
		String value = extractParam(titleJson);
		postMessage(TO_SET_TITLE, value);
	}
	
	@JavascriptInterface
	public void setNavBarRightTitle(String rightTitleJson)
	{
		String value = extractParam(rightTitleJson);
		postMessage(TO_SET_NAVI_BAR_RIGHT_TITLE, value);
	}
	
	@JavascriptInterface
	public void setNavBarRightImg(String rightIMGJson){
		
		String value = extractParam(rightIMGJson);
		postMessage(TO_SET_NAVI_BAR_RIGHT_IMG, value);
	}
	
	@JavascriptInterface
	public void gotoNative(String param){
		LogUtil.e(" gotoNative param is " + param);
		String value = extractParam(param);
		postMessage(TO_GO_NATIVE, value);
	}

	@JavascriptInterface
	public void takePhoto()
	{
		postEmptyMessage(TO_TAKE_PHOTO);
	}
	
	@JavascriptInterface
	public void setBackHome(String param){
		String value = extractParam(param);
		postMessage(TO_SET_BACK_HOME, value);
	}
	
	@JavascriptInterface
	public void showToast(String message)
	{
	}
	
	private void postMessage(int what , Object obj)
	{
		// The cast assumes obj is a String, which holds for every caller here.
		LogUtil.e(" handle value is " + (String)obj);
		// A null handler silently drops the message.
		if(handler != null)
		{
			Message msg = handler.obtainMessage();
			msg.what = what;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
	
	private void postEmptyMessage(int what)
	{
		if(handler != null)
		{
			handler.sendEmptyMessage(what);
		}
	}
	
	private String extractParam(String json)
	{
		String value = "";
		try {
			JSONObject obj = new JSONObject(json);
			// getString throws JSONException when the text is not an object or lacks "param". The
			// caller then gets "", and that empty string is still posted.
			value = obj.getString("param");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return value;		
	}
}
