/*
 * Runs the carrier one-key login and relays its outcome to the login screen by broadcast, then
 * closes itself. MobileLoginHelper posts its results to this screen's handler, and they arrive in
 * handleErrorMessage. A number-and-code message is broadcast, and the other handled codes end the
 * screen. A receiver registered for the activity's whole life hears when the login screen's login
 * succeeded. The helper and the receiver are released in onDestroy.
 */
package com.rennevan.common.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.common.third.ali.login.ALiThirdLogin;
import com.common.util.CommonUtil;
import com.lorrano.chinese.medicine.login.MobileLoginHelper;
import com.rennevan.common.activity.TCMHandlerCommonActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录页面<br>
 * Started by the login screen for request 5200. The carrier login gives a token, MobileLoginHelper
 * turns it into a mobile number and SMS code, and these are broadcast as
 * "com.rennevan.one.key.login" (loginStyle 2, mobile, smscode) for the login screen to log in
 * with. When that login succeeds the login screen broadcasts "com.rennevan.one.key.login1" and
 * onLoginSuccess runs. Leaving any other way returns 5202, which shows the login form again.
 */
public class TCMOneKeyLoginActivity extends TCMHandlerCommonActivity {
    private MobileLoginHelper loginHelper;
    private LoginSuccessReceiver loginSuccessReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default result, set first so every finish carries it unless a later setResult
        // replaces it.
        setResult(5202);
        loginSuccessReceiver = new LoginSuccessReceiver();
        // Registered here and unregistered in onDestroy, so the two calls always pair.
        loginSuccessReceiver.register();

        ALiThirdLogin aliThirdLogin = new ALiThirdLogin(this);
        loginHelper = new MobileLoginHelper(this, handler, aliThirdLogin);
        // Set last: when one-key login is unavailable the provider reports it here and the helper
        // finishes this screen.
        aliThirdLogin.setThirdLoginAuthListener(loginHelper);
    }

    private class LoginSuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            onLoginSuccess();
        }

        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.rennevan.one.key.login1");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On Android 13 and later the flag is passed; NOT_EXPORTED keeps broadcasts from
                // other apps out of this receiver.
                registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this, filter);
            }
        }

        public void unregister() {
            unregisterReceiver(this);
        }
    }

    /**
     * Messages of MobileLoginHelper: 5203 carries the JSON {smsCode, mobile}, 5200 asks for the
     * other login (the form), 0 carries the server's error message.
     */
    @Override
    protected void handleErrorMessage(Message msg) {
        // The base class runs first for every message; other codes get nothing more here.
        super.handleErrorMessage(msg);
        if (msg.what == 5203) {
            sendLoginData((String) msg.obj);
        } else if (msg.what == 5200) {
            finish();
        } else if (msg.what == 0) {
            CommonUtil.showToast(getApplicationContext(), (String) msg.obj);
            finish();
        }
    }

    private void sendLoginData(String data) {
        try {
            JSONObject json = new JSONObject(data);
            Intent intent = new Intent("com.rennevan.one.key.login");
            // Limits delivery to this app's own receivers.
            intent.setPackage(getPackageName());
            intent.putExtra("loginStyle", 2);
            intent.putExtra("mobile", json.getString("mobile"));
            intent.putExtra("smscode", json.getString("smsCode"));
            sendBroadcast(intent);
        } catch (JSONException e) {
            e.printStackTrace();
            // A payload without mobile or smsCode closes the screen with the default result.
            finish();
        }
    }

    /**
     * The login screen logged in with the number given by this screen.
     */
    protected void onLoginSuccess() {
        // Subclasses may override; by default the screen just closes.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver and releases the helper once the screen is gone.
        loginSuccessReceiver.unregister();
        loginHelper.destroy();
    }
}
