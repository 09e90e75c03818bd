// Stand-in for the carrier one-key login SDK (Aliyun phone number authentication,
// com.mobile.auth.gatewayauth.PhoneNumberAuthHelper). It answers as a phone whose number is the
// system property "tcm.phone.number" (none by default): without a number one-key auth is reported
// unavailable; with one, pre-login succeeds and getLoginToken hands the TokenResultListener
// {"code":"600000","msg":"...","token":"tcm-gwauth-<number>"}. It shows no auth screen of its own.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mobile.auth.gatewayauth.model.InitResult;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    /** Setting that holds the number of the phone this stand-in plays. */
    private static final String PHONE_NUMBER_PROPERTY = "tcm.phone.number";
    /** Prefix of the token; the rest of the token is the phone number. */
    private static final String TOKEN_PREFIX = "tcm-gwauth-";

    private static final String TAG = "gatewayauth";
    private static final String VENDOR = "stand-in";

    private TokenResultListener tokenListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean debugMode;

    private PhoneNumberAuthHelper(TokenResultListener tokenListener) {
        this.tokenListener = tokenListener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener tokenListener) {
        return new PhoneNumberAuthHelper(tokenListener);
    }

    private static String phoneNumber() {
        String number = System.getProperty(PHONE_NUMBER_PROPERTY);
        if (number == null || number.trim().length() == 0) {
            return null;
        }
        return number.trim();
    }

    private static String result(String code, String msg, String token) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            if (token != null) {
                json.put("token", token);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    private void log(String text) {
        if (debugMode) {
            Log.d(TAG, text);
        }
    }

    public InitResult checkAuthEnvEnable() {
        boolean can4GAuth = phoneNumber() != null;
        log("checkAuthEnvEnable can4GAuth " + can4GAuth);
        return new InitResult(can4GAuth);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        log("setAuthUIConfig");
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        log("addAuthRegistViewConfig " + viewId);
    }

    /** Answers on the main thread after the call returns, as the SDK answers asynchronously. */
    public void preLogin(int timeoutSeconds, final PreLoginResultListener listener) {
        // The timeout is ignored in this stub, which answers on the next turn of the main loop,
        // whereas the SDK reports a failure when pre-login runs past the given time.
        final String number = phoneNumber();
        log("preLogin number " + number);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (number != null) {
                    listener.onTokenSuccess(VENDOR);
                } else {
                    listener.onTokenFailed(VENDOR, result("600008", "移动网络未开启", null));
                }
            }
        });
    }

    public void getLoginToken(int timeoutMillis) {
        // The timeout is ignored here as well, and no auth screen comes first, whereas the SDK
        // gives the token only after the user confirms on its auth screen.
        final String number = phoneNumber();
        log("getLoginToken number " + number);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tokenListener == null) {
                    return;
                }
                if (number != null) {
                    tokenListener.onTokenSuccess(result("600000", "获取token成功", TOKEN_PREFIX + number));
                } else {
                    tokenListener.onTokenFailed(result("600008", "移动网络未开启", null));
                }
            }
        });
    }

    /** The stand-in shows no auth screen, so there is nothing to close. */
    public void quitAuthActivity() {
        log("quitAuthActivity");
    }

    public void onDestroy() {
        tokenListener = null;
    }
}
