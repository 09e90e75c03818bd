/*
 * Logs in with a phone number and SMS code in three requests: a code request, a token request,
 * then a profile request. Their answers go through the inner Result class, which passes code-0
 * data on and turns every failure into a toast on the main thread that also closes the wait
 * dialog. Once the profile arrives, saveSession stores the session and onLoginSuccess runs on the
 * main thread. Subclasses prefill the number with setAccount and react through onLoginSuccess,
 * onLoginCancel and handleMessage, which gets mainHandler's messages.
 */
package com.rennevan.common.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.ResponseListener;
import com.common.util.CommonUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.common.data.UserInfoData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMPostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login by phone number and SMS code. A successful login writes the session that the rest of the
 * app reads: the provider's user row and "username" conf, and the "tcmLogin" preferences.
 */
public class TCMCommonLoginActivity extends TCMCommonActivity {

    /**
     * Created in onCreate on the main thread. Responses are posted to it, and plain messages are
     * forwarded to handleMessage.
     */
    protected Handler mainHandler;
    /**
     * The number of the login in progress. loadUser and saveSession use it as the account instead
     * of the input field, so later edits don't affect them.
     */
    protected String loginAccount = "";
    private PhoneCodeController codeController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(ResourceIds.LayoutRes.act_tcm_login, null);
        setContentView(root);
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                TCMCommonLoginActivity.this.handleMessage(msg);
            }
        };
        tcmWaitDialog = new CommonDialog(this);
        codeController = new PhoneCodeController(this, root) {
            @Override
            protected void onCodeRequest() {
                requestSmsCode();
            }
        };
        codeController.bindViews();
        findViewById(ResourceIds.IdRes.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = codeController.getPhone();
                if (mobile.length() == 0) {
                    return;
                }
                String code = codeController.getVerifyCode();
                // An empty code sends nothing and shows no message.
                if (code.length() > 0) {
                    loginBySmsCode(mobile, code);
                }
            }
        });
    }

    protected void setAccount(String account) {
        loginAccount = account;
        codeController.setPhone(account);
    }

    private void requestSmsCode() {
        final String mobile = codeController.getPhone();
        if (mobile.length() == 0) {
            return;
        }
        // The countdown starts before any answer arrives. A failed request shows its message
        // through Result, but the countdown keeps running.
        codeController.startCountdown();
        // quote turns the number into a JSON string literal with quotes and escapes, e.g. 123
        // gives {"mobile":"123"}. The answer's data is ignored.
        post("accounts/smsCodes", "{\"mobile\":" + JSONObject.quote(mobile) + "}", new Result() {
            @Override
            void onData(String data) {
            }
        });
    }

    protected void loginBySmsCode(String mobile, String smsCode) {
        // Set before the request because loadUser and saveSession read it later.
        loginAccount = mobile;
        tcmWaitDialog.showDialog();
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
            body.put("smsCode", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        post("accounts/tokens", body.toString(), new Result() {
            @Override
            void onData(String data) throws JSONException {
                // data is the token object's JSON text.
                loadUser(new JSONObject(data));
            }
        });
    }

    /**
     * With the token in hand, fetches the user's profile and then stores the session.
     */
    private void loadUser(final JSONObject token) throws JSONException {
        // access_token and token_type, and expires_in in saveSession, must all be present;
        // getString and getInt throw for a missing key, and Result logs the exception.
        final UserInfoData user = new UserInfoData(true, loginAccount, token.getString("access_token"), "");
        user.mMobile = loginAccount;
        TCMCommonApplication.setTokenType(token.getString("token_type"));
        // The new user and token type are held in memory before the profile request starts.
        TCMCommonApplication.setUserInfoData(user);
        new TCMGetRequest(this, ApiUrl.getBaseUrl() + "accounts/users/me", new Result() {
            @Override
            void onData(String data) throws JSONException {
                saveSession(user, token, data);
                // saveSession runs on whichever thread delivers the answer; only the dialog and
                // the hook are posted to the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tcmWaitDialog.closeDialog();
                        onLoginSuccess();
                    }
                });
            }
        }).startAsync();
    }

    private void saveSession(UserInfoData user, JSONObject token, String myInfo) throws JSONException {
        // Inserts a user row on this number's first login and updates it on later ones.
        if (TCMConfigData.getUserInfo(this, loginAccount) == null) {
            TCMConfigData.insertUserInfoData(this, user);
        } else {
            TCMConfigData.updateUserInfo(this, loginAccount, user);
        }
        TCMConfigData.updateConf(this, "username", loginAccount);
        SharedPreferencesCtrl prefs = new SharedPreferencesCtrl(this, "tcmLogin");
        prefs.put("token_type", token.getString("token_type"));
        prefs.put("expires_in", token.getInt("expires_in"));
        // Login time in whole seconds, milliseconds divided by 1000 and cast to int, kept beside
        // expires_in.
        prefs.put("CURRENT_TIME", (int) (System.currentTimeMillis() / 1000));
        // The profile must have an int "id"; its full text is also kept as api_user_myinfo.
        prefs.put("userId", new JSONObject(myInfo).getInt("id"));
        prefs.put("api_user_myinfo", myInfo);
    }

    private void post(String path, String body, Result result) {
        // Every POST is relative to the base URL, e.g. path "accounts/tokens".
        new TCMPostRequest(this, ApiUrl.getBaseUrl() + path, body, result).startAsync();
    }

    /**
     * Hands the "data" string of a code-0 answer on; any other answer shows its message.
     */
    private abstract class Result implements ResponseListener {
        abstract void onData(String data) throws JSONException;

        @Override
        public void onSuccess(JsonResult result) {
            // A non-zero code is handled as a failure, so onData only ever sees code 0.
            if (result.getCode() != 0) {
                onError(result);
                return;
            }
            try {
                onData(result.getString("data"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(final JsonResult result) {
            // Posted because the delivering thread is unknown. Code requests end here too, even
            // though they show no dialog.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    tcmWaitDialog.closeDialog();
                    CommonUtil.showToast(TCMCommonLoginActivity.this, result.getString("message"));
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // The hook runs before super.onBackPressed finishes the screen.
        onLoginCancel();
        super.onBackPressed();
    }

    protected void onLoginSuccess() {
    }

    protected void onLoginCancel() {
    }

    protected void handleMessage(Message msg) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        codeController.stopCountdown();
    }
}
