/*
 * Shows the app's login screen and, when possible, tries a one-key login first. If one-key login
 * is enabled, no loginStyle extra was given and a SIM card is present, it hides the form behind a
 * wait dialog, starts TCMUserOneKeyLoginActivity with request 5200, and listens for the
 * "com.rennevan.one.key.login" broadcast. Activity results and broadcasts both go through
 * handleLoginResult, which logs in by SMS code or restores the form. The saved username is loaded
 * off the main thread, and success returns result 5201 to the caller.
 */
package com.lorrano.chinese.medicine.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.common.analytics.Analytics;
import com.common.util.LogUtil;
import com.common.util.rom.CommonRom;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.login.TCMCommonLoginActivity;
import com.lorrano.chinese.medicine.AppResources;
import com.lorrano.chinese.medicine.TCMApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMLoginActivity extends TCMCommonLoginActivity {
    private LoginReceiver loginReceiver;
    private String pendingAccount = "";
    private MobileLoginHelper oneKeyHelper;

    /**
     * True only when tryOneKeyLogin started the one-key screen; it makes cancel close this screen
     * and success broadcast to the one-key flow.
     */
    private boolean oneKeyLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (tryOneKeyLogin()) {
            oneKeyLogin = true;
        }
        ImageView logo = (ImageView) findViewById(AppResources.IdRes.imgLogo);
        logo.setImageResource(AppResources.DrawableRes.tcm_logo);
        // The config read runs on a background thread, and setAccount is posted back through
        // mainHandler to touch the views.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final String account = new TCMConfigData(getApplicationContext()).getConf("username");
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        setAccount(account);
                        LogUtil.e("save account is " + account);
                    }
                };
                mainHandler.post(task);
            }
        }.start();
    }

    /**
     * Receives one-key login results as broadcasts and handles them exactly like the intents
     * returned by the activity result.
     */
    private class LoginReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleLoginResult(intent);
        }

        public void register() {
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.rennevan.one.key.login");
            // From API 33 a runtime receiver must state whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(this, filter);
            }
        }

        public void unregister() {
            unregisterReceiver(this);
        }
    }

    private boolean tryOneKeyLogin() {
        //先判断是否阿里云支持一键登陆
        if (TCMApplication.isCanALiOneKeyLogin) {
            // A non-zero loginStyle means the caller asked for a specific login form, so one-key
            // login is skipped.
            int style = getIntent().getIntExtra("loginStyle", 0);
            if (style != 0) {
                return false;
            }
            //需要判断是否有sim卡
            boolean isHasSimCard = CommonRom.isHasSimCard(this);
            Log.e("rom", " isHasSimCard is " + isHasSimCard);
            if (isHasSimCard) {
                // Created lazily and kept, because the result and message handlers later close the
                // same dialog.
                if (tcmWaitDialog == null) {
                    tcmWaitDialog = new CommonDialog(this);
                }
                tcmWaitDialog.setMessage(getString(AppResources.StringRes.tcmStartOneKeyLogin));
                tcmWaitDialog.showDialog();
                hideLoginLayout();
                Intent intent = new Intent();
                intent.setClass(this, TCMUserOneKeyLoginActivity.class);
                startActivityForResult(intent, 5200);
                loginReceiver = new LoginReceiver();
                loginReceiver.register();
                return true;
            } else {
                return false;
            }
        }
        return false;

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("token", " onNewIntent is ");
    }

    @Override
    protected void onLoginSuccess() {
        /*************************************************
         * 统计   上传用户的账号登录数据
         */
        Analytics.profileSignIn(getApplication(), loginAccount);
        // 5201 is the success code FourDiagnoseFragment checks for request 5200.
        setResult(5201);
        if (oneKeyLogin) {
            Intent intent = new Intent();
            // This action differs from the one LoginReceiver listens for, so the broadcast is not
            // handled by this activity's own receiver.
            intent.setAction("com.rennevan.one.key.login1");
            sendBroadcast(intent);
        }
        finish();
    }

    @Override
    protected void onLoginCancel() {
        // On the plain form a cancel leaves the screen open; only in one-key mode does it close.
        if (oneKeyLogin) {
            finish();
        }
    }

    @Override
    protected void doActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("token", "112233 requestCode is " + requestCode + " resultCode is " + resultCode);
        // Results of the one-key screen: 5201 handles the data and shows the form, 5202 drops the
        // dialog and shows the form, 5204 unregisters and closes, and 5205 only handles the data.
        if (5200 == requestCode) {
            if (resultCode == 5201) {
                tcmWaitDialog.closeDialog();
                handleLoginResult(data);
                showLoginLayout();
            } else if (resultCode == 5202) {
                tcmWaitDialog.closeDialog();
                showLoginLayout();
            } else if (resultCode == 5204) {//出错了，需要关闭
                if (loginReceiver != null) {
                    // The field is cleared after unregistering so onDestroy does not unregister
                    // again, which would throw IllegalArgumentException.
                    loginReceiver.unregister();
                    loginReceiver = null;
                }
                finish();
            } else if (resultCode == 5205) {
                handleLoginResult(data);
            }
        }
    }

    /**
     * 登陆数据处理
     */
    protected void handleLoginResult(Intent data) {
        // A result or broadcast without an intent is ignored.
        if (data == null) return;
        int style = data.getIntExtra("loginStyle", 0);
        Log.e("token", " onNewIntent style is " + style);
        // Style 2 hides the form, switches the dialog text and logs in with the delivered mobile
        // and code; style 1 means cancel; any other style does nothing.
        if (style == 2) {//结果处理
            hideLoginLayout();
            final String mobile = data.getStringExtra("mobile");
            final String smsCode = data.getStringExtra("smscode");
            tcmWaitDialog.setMessage(getString(AppResources.StringRes.waiting));
            loginBySmsCode(mobile, smsCode);
        } else if (style == 1) {//取消
            tcmWaitDialog.closeDialog();
            showLoginLayout();
        }
    }

    private void hideLoginLayout() {
        View root = findViewById(AppResources.IdRes.liLoginLayout);
        // Alpha 0 makes the background fully transparent while the one-key flow runs over it.
        root.setBackgroundColor(0x00FFFFFF);
        findViewById(AppResources.IdRes.top).setVisibility(View.GONE);
        findViewById(AppResources.IdRes.frLogin).setVisibility(View.GONE);
    }

    private void showLoginLayout() {
        View root = findViewById(AppResources.IdRes.liLoginLayout);
        root.setBackgroundColor(getColor(AppResources.ColorRes.common_layout_bk));
        findViewById(AppResources.IdRes.top).setVisibility(View.VISIBLE);
        findViewById(AppResources.IdRes.frLogin).setVisibility(View.VISIBLE);
    }

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        Log.e("token", " login msg.what is " + msg.what);
        // 5200 comes from MobileLoginHelper when the provider reports action 1; 5203 carries the
        // server's data string.
        if (msg.what == 5200) {
            tcmWaitDialog.closeDialog();
            showLoginLayout();
        } else if (msg.what == 5203) {
            String data = (String) msg.obj;
            try {
                JSONObject json = new JSONObject(data);
                String smsCode = json.getString("smsCode");
                String mobile = json.getString("mobile");
                loginBySmsCode(mobile, smsCode);
            } catch (JSONException e) {
                // On bad JSON the error is only printed and no login is attempted, leaving the
                // wait dialog as it is.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // oneKeyHelper is only released when it was set; the receiver is unregistered only if it
        // is still registered.
        if (oneKeyHelper != null) {
            oneKeyHelper.destroy();
        }
        if (loginReceiver != null) {
            loginReceiver.unregister();
        }
    }
}
