/*
 * Connects a third-party one-key login provider with the login screen's handler. onLoginStart asks
 * the provider to log in; onLoginComplete with action 1 posts 5200, and with action 0 keeps the
 * token and posts it to the server's mobileNo endpoint with op "smsCode". On a server reply with
 * code 0, message 5203 carries the data string; any other code sends the message text with what
 * left at its default. Network errors and provider errors finish the activity.
 */
package com.lorrano.chinese.medicine.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.ResponseListener;
import com.common.net.request.PostRequest;
import com.common.util.CommonUtil;
import com.brivirix.login.ThirdLoginResult;
import com.brivirix.login.ThirdLoginListener;
import com.brivirix.login.ThirdLoginProvider;
import com.brivirix.login.ThirdLoginType;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileLoginHelper implements ThirdLoginListener {

    private Activity activity;
    private ThirdLoginProvider listener;
    /**
     * Set in onLoginComplete just before requestMobileNo reads its accessToken, so the request
     * must not run before a successful completion.
     */
    private ThirdLoginResult tokenInfo;
    private Handler handler;

    /**
     * The activity is finished on errors, the handler receives the messages, and the provider is
     * asked for the token once its login starts.
     */
    public MobileLoginHelper(Activity activity, Handler handler, ThirdLoginProvider listener) {
        this.activity = activity;
        this.handler = handler;
        this.listener = listener;
    }

    public void destroy() {
        if (listener != null) {
            listener.onDestroy();
        }
    }

    private void requestMobileNo() {
        String url = ApiUrl.getBaseUrl() + "utils/aliyun/mobileNo";
        ResponseListener request = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                Log.e("token", " login token code is " + result.getCode());
                int code = result.getCode();
                String data = result.getString("data");
                String msg = result.getString("message");
                // The message goes to the handler given to the constructor, whose handleMessage
                // parses the 5203 data as JSON holding smsCode and mobile.
                Message message = handler.obtainMessage();
                if (code == 0) {
                    message.what = 5203;
                    message.obj = data;
                } else {
                    message.obj = msg;
                }
                handler.sendMessage(message);
            }

            @Override
            public void onError(JsonResult result) {
                Log.e("token", " login token error is " + result.getString("message"));
                final String msg = result.getString("message");
                // The toast and finish are posted to the UI thread, so they work whichever thread
                // reports the error.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CommonUtil.showToast(activity, msg);
                        activity.finish();
                    }
                });
            }
        };
        JSONObject json = new JSONObject();
        try {
            // A JSONException here is only printed; the request is still sent with whatever fields
            // were put.
            json.put("accessToken", tokenInfo.accessToken);
            json.put("op", "smsCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("token", " token url is " + url);
        PostRequest requestDbCodeReq = new PostRequest(activity, url, json.toString(), request);
        requestDbCodeReq.startAsync();
    }

    @Override
    public void onLoginStart(ThirdLoginType type) {
        if (listener != null) {
            listener.thirdLogin();
        }
    }

    @Override
    public void onLoginComplete(ThirdLoginType type, int action, ThirdLoginResult data) {
        Log.e("token", " login action is " + action);
        // Action 1 makes the screen drop the wait dialog and show its form again; action 0
        // continues to the mobile-number lookup.
        if (action == 1) {
            handler.sendEmptyMessage(5200);
        } else if (action == 0) {
            tokenInfo = data;
            requestMobileNo();
        }
    }

    @Override
    public void onLoginError(ThirdLoginType type, int errorCode, String desc, Throwable error) {
        // Every provider error closes the login activity without any message.
        activity.finish();
    }
}
