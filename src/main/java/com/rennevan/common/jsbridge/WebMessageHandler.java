/*
 * Runs on the thread of its Looper and applies JsBridge messages to the web screen. Title messages
 * update a TitleBar and image messages load a bitmap into its right slot. TO_GO_NATIVE messages
 * either launch a login activity or call gotoNative for subclasses. The activity is held weakly,
 * and the title bar can be swapped in later through setCommonTitle.
 */
package com.rennevan.common.jsbridge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Message;

import com.common.ui.titlebar.TitleBar;
import com.common.util.BitmapUtil;
import com.common.util.CommonUtil;
import com.rennevan.common.ResourceIds;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WebMessageHandler extends Handler{
	
	// 登陆模块目录
	public static String LOGIN_CATEGORY = "";

	private WeakReference<Activity> mActivity;
	private TitleBar mCommonTitle;

	private final int size;
	public WebMessageHandler(Activity activity , TitleBar title)
	{
		super();
		mCommonTitle = title;
		mActivity = new WeakReference<Activity>(activity);
		// Title-bar height in pixels; it is used as both width and height of the right-hand image
		// loaded for TO_SET_NAVI_BAR_RIGHT_IMG.
		size = activity.getResources().getDimensionPixelSize(ResourceIds.DimenRes.tcmTitleHeight);
		if(mCommonTitle != null)
		{
			// Title and back button stay hidden until the page sends a title through setTitle.
			mCommonTitle.setTitleVisible(false);
			mCommonTitle.setLeftVisible(false);
		}
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Every message is expected to carry a String or null; JsBridge always sends a String.
		final String value = (String)msg.obj;
		switch(msg.what)
		{
		case JsBridge.TO_TAKE_PHOTO:
			break;
		case JsBridge.TO_GO_NATIVE:
			String page = "";
			String param = "";
			try
			{
				// value is the extracted "param" string, itself JSON with "page" and "param" keys.
				// If parsing fails, page stays "" and gotoNative is called with it.
				JSONObject obj = new JSONObject(value);
				page = obj.getString("page");
				param = obj.getString("param");
			}catch(JSONException e)
			{
				e.printStackTrace();
			}
			if(page.equals("login"))
				gotoLogin();
			else
				gotoNative(page, param);
			
			break;
		case JsBridge.TO_SET_BACK_HOME:
			Boolean.parseBoolean(value);
			break;
		case JsBridge.TO_SET_TITLE:
			// 防止空指针异常
			if(mCommonTitle != null)
			{
				setTitle(value);
			}
			break;
		case JsBridge.TO_SET_NAVI_BAR_RIGHT_TITLE:
			// 防止空指针异常
			if(mCommonTitle != null)
			{
				mCommonTitle.setRightVisible(true);
				mCommonTitle.setRightText(value);
			}
			break;
		case JsBridge.TO_SET_NAVI_BAR_RIGHT_IMG: // 设置标题栏右侧图标
			// 防止空指针异常
			if(mCommonTitle != null)
			{
				mCommonTitle.setRightFrameVisible(true);
				BitmapUtil.getImageBitmapByUrl(mActivity.get(), value, size, size, mCommonTitle.getRightImage());
			}
			break;
		}
	}
	
	protected void gotoNative(String page, String param)
	{}
	
	protected void gotoLogin()
	{
		Activity activity = mActivity.get();
		// If nothing matches LOGIN_CATEGORY, the request is ignored.
		ResolveInfo resolveInfo = CommonUtil.getResolveinfo(activity, LOGIN_CATEGORY);
		if(resolveInfo == null)
			return;
		String packageName = resolveInfo.activityInfo.packageName;
		String targetActivity = resolveInfo.activityInfo.name;
		Intent intent = new Intent();
		intent.setComponent(new ComponentName(packageName, targetActivity));
		// Request code 5200 lets the hosting activity recognise the login result in
		// onActivityResult.
		activity.startActivityForResult(intent , 5200);
	}
	
	protected void setTitle(String value)
	{
		try
		{
			// Showing the title also shows the left button, undoing the constructor's hiding. The
			// catch swallows a null title bar.
			mCommonTitle.setTitleVisible(true);
			mCommonTitle.setLeftVisible(true);
			mCommonTitle.setTitle(value);
		}
		catch(NullPointerException e)
		{
			
		}
	}

	public void setCommonTitle(TitleBar mCommonTitle) {
		this.mCommonTitle = mCommonTitle;
	}
	
	
}
