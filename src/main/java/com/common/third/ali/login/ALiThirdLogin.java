/*
 * Offers one-click phone-number login through the gateway auth SDK's PhoneNumberAuthHelper and
 * reports each outcome to the shared ThirdLoginListener. The constructor picks the theme colour,
 * then init() builds the token listener, gets the helper, checks the environment and, if it
 * passes, applies the auth page UI and starts a pre-login. thirdLogin() later asks for a token,
 * and the token listener turns the reply into onLoginComplete or onLoginError and closes the auth
 * page. setOther() can replace the texts, add a custom "other login" view and rebuild the UI
 * config, so it should run before thirdLogin() opens the page.
 */
package com.common.third.ali.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.third.ali.key.R;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.InitResult;
import com.brivirix.login.ThirdLoginListener;
import com.brivirix.login.ThirdLoginProvider;
import com.brivirix.login.ThirdLoginResult;
import com.brivirix.login.ThirdLoginType;

import org.json.JSONException;
import org.json.JSONObject;

public class ALiThirdLogin extends ThirdLoginProvider {

    private PhoneNumberAuthHelper mAlicomAuthHelper;
    /**
     * Default theme colour; the constructor replaces it when the app defines a common_theme_color
     * colour resource.
     */
    private int mCurrentPermissionRequestCode = 0x00;
    private TextView mDynamicView;
    private InitResult mAutCheckResult;
    private TokenResultListener mTokenListener;
    private ProgressDialog mProgressDialog;
    private int themeColor = 0xff9f85f9;
    /**
     * Used in sp for the custom view's text and, cast to int, as the switch-account text size.
     */
    private float textSize = 16;
    private boolean isAddCustomView = false;
    /**
     * Default labels; setOther() may overwrite them before the UI config is rebuilt.
     */
    private String otherText = "其他登录方式";
    private String login = "登录";
    private boolean isInit = false;


    public static int getColorResId(Context ct, String packageName, String name) {
        return getResId(ct, packageName, name, "color");
    }

    public static int getDimenResId(Context ct, String packageName, String name) {
        return getResId(ct, packageName, name, "dimen");
    }

    /**
     * Looks a resource up by name at runtime; getIdentifier returns 0 when no such resource
     * exists, which callers treat as "not found".
     */
    public static int getResId(Context ct, String packageName, String name, String type) {
        Resources r = ct.getResources();
        return r.getIdentifier(name, type, packageName);
    }

    /**
     * Re-reports a failed environment check, so a listener attached after construction still gets
     * error code 1 even though init() has already finished.
     */
    @Override
    public void setThirdLoginAuthListener(ThirdLoginListener thirdLoginAuthListener) {
        this.thirdLoginAuthListener = thirdLoginAuthListener;
        if (mAutCheckResult != null && !mAutCheckResult.isCan4GAuth()) {
            if (thirdLoginAuthListener != null) {
                thirdLoginAuthListener.onLoginError(ThirdLoginType.ALI_KEY_LOGIN, 1, "", null);
            }
        }
    }

    public ALiThirdLogin(Activity activity) {
        super(activity, null, null);
        int themeId = getColorResId(activity, activity.getPackageName(), "common_theme_color");
        // Only a positive id is a real resource, so a missing colour keeps the default themeColor.
        if (themeId > 0) {
            themeColor = activity.getResources().getColor(themeId);
        }
        init();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void thirdLogin() {
        if (!isInit) {
            isInit = true;
        }
        // Opens the auth page and requests the login token with a timeout of 5000; the result
        // arrives in mTokenListener.
        mAlicomAuthHelper.getLoginToken(5000);
    }

    @Override
    public void thirdLogout() {
        mAlicomAuthHelper.quitAuthActivity();
    }


    @Override
    public void cancelLogin() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {
        mAlicomAuthHelper.onDestroy();
    }

    public void showLoadingDialog(String text) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this.act);
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        mProgressDialog.setMessage(text);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    public void hideLoadingDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Rounds to the nearest pixel, e.g. 450 dp at density 3.0 gives 1350 + 0.5, truncated to 1350;
     * if resources cannot be read, the dp value is returned unscaled.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale;
        try {
            scale = context.getResources().getDisplayMetrics().density;

        } catch (Exception e) {
            return (int) dpValue;
        }
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds the "other login" text view centred horizontally, 450 dp below the top of the auth
     * page, in the theme colour.
     */
    private void initDynamicView() {
        mDynamicView = new TextView(act.getApplicationContext());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        layoutParams.setMargins(0, dp2px(act, 450), 0, 0);
        mDynamicView.setText(otherText);
        mDynamicView.setTextColor(themeColor);
        mDynamicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mDynamicView.setLayoutParams(layoutParams);
    }

    /**
     * Registers the custom view on the auth page; tapping it reports onLoginComplete with code
     * 1000, which the listener can tell apart from the switch link's code 1.
     */
    private void initAlicomAuthHelper() {

        initDynamicView();

        mAlicomAuthHelper.addAuthRegistViewConfig("switch_acc_tv", new AuthRegisterViewConfig.Builder()
                .setView(mDynamicView).setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        if (thirdLoginAuthListener != null) {
                            ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
                            thirdLoginAuthListener.onLoginComplete(ThirdLoginType.ALI_KEY_LOGIN, 1000, thirdLoginResult);
                        }

                    }
                })
                .build());
    }

    private void init() {

        /**
         * TokenResultListener 是获取Token的回调。
         */
        mTokenListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(final String ret) {
                // Drops the custom view after each token result; a later setOther() with
                // isAddCustomView builds a new one.
                mDynamicView = null;
                Log.e("token", " onTokenSuccess");
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int code = 0;
                        try {
                            // The parse only checks that the reply is JSON; the raw string is what
                            // goes out as accessToken.
                            new JSONObject(ret);
                        } catch (JSONException e) {
                            code = 1;
                            e.printStackTrace();
                        }
                        // When the reply is not JSON, nothing is reported and the auth page stays
                        // open.
                        if (code == 0) {
                            if (thirdLoginAuthListener != null) {
                                ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
                                thirdLoginResult.accessToken = ret;
                                thirdLoginAuthListener.onLoginComplete(ThirdLoginType.ALI_KEY_LOGIN, 0, thirdLoginResult);
                            }
                            // Closes the auth page even when no listener is attached.
                            mAlicomAuthHelper.quitAuthActivity();
                        }
                    }
                });

            }

            @Override
            public void onTokenFailed(final String ret) {
                mDynamicView = null;
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.e("token", " error token is " + ret);
                        if (thirdLoginAuthListener != null) {
                            // Failure code 0 carries the SDK's raw reply as the message, unlike
                            // the environment and pre-login failures, which use code 1 and an
                            // empty message.
                            thirdLoginAuthListener.onLoginError(ThirdLoginType.ALI_KEY_LOGIN, 0, ret, null);
                        }
                        mAlicomAuthHelper.quitAuthActivity();
                    }
                });
            }
        };

        mAlicomAuthHelper = PhoneNumberAuthHelper.getInstance(act, mTokenListener);

        // The check result is kept so setThirdLoginAuthListener can report a failure that happened
        // before a listener existed.
        mAutCheckResult = mAlicomAuthHelper.checkAuthEnvEnable();
        mAlicomAuthHelper.setDebugMode(true);
        if (mAutCheckResult != null && !mAutCheckResult.isCan4GAuth()) {
            Log.e("token", " isCan4GAuth s s ");
            if (thirdLoginAuthListener != null) {
                thirdLoginAuthListener.onLoginError(ThirdLoginType.ALI_KEY_LOGIN, 1, "", null);
            }
            // Returning here skips both the UI config and the pre-login, so an unsupported
            // environment never fires onLoginStart.
            return;
        }

        setAuthUIConfig();

        /**
         * 预登录
         */
        mAlicomAuthHelper.preLogin(5, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                Log.e("token", " onTokenSuccess s s " + vendor);
                act.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (thirdLoginAuthListener != null) {
                            thirdLoginAuthListener.onLoginStart(ThirdLoginType.ALI_KEY_LOGIN);
                        }
                    }
                });
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                Log.e("token", " onTokenFailed s s " + vendor + " s1 is " + ret + " thirdLoginAuthListener is " + thirdLoginAuthListener);
                if (thirdLoginAuthListener != null) {
                    thirdLoginAuthListener.onLoginError(ThirdLoginType.ALI_KEY_LOGIN, 1, "", null);
                }
            }
        });

    }

    /**
     * Rebuilds the whole auth page config from the current fields, so it is called again after
     * setOther() changes login or themeColor.
     */
    private void setAuthUIConfig() {
        mAlicomAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                        .setAppPrivacyColor(act.getResources().getColor(R.color.login_tip_color), themeColor)
                        .setLogoImgPath("tcm_logo")
                        .setPrivacyState(true)
                        .setCheckboxHidden(true)
                        //登录按钮
                        .setLogBtnText("一键登录")
                        .setLogBtnBackgroundPath("common_btn_bk")
                        .setLogBtnTextColor(Color.WHITE)
                        .setLogoHidden(true)
                        .setNavColor(Color.WHITE)
                        .setNavText(login)
                        .setNavTextColor(0xff2c2c2c)
                        .setNavReturnImgPath("tcm_login_but_close")
                        .setSwitchAccTextColor(themeColor)
                        .setSwitchAccTextSize((int) textSize)
                        .setSwitchClicker(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The auth page is closed only inside this null check, so with no
                                // listener a tap leaves it open.
                                if (thirdLoginAuthListener != null) {
                                    ThirdLoginResult thirdLoginResult = new ThirdLoginResult();
                                    thirdLoginAuthListener.onLoginComplete(ThirdLoginType.ALI_KEY_LOGIN, 1, thirdLoginResult);
                                    mAlicomAuthHelper.quitAuthActivity();
                                }
                            }
                        })
                        .create()
        );
    }

    @Override
    public void setOther(Object other) {
        // Keys are read in order, so a missing key stops the reads there: fields read before it
        // keep their new values, and the rest keep their old ones.
        if (other instanceof JSONObject) {
            JSONObject otherObject = (JSONObject) other;
            try {
                isAddCustomView = otherObject.getBoolean("isAddCustomView");
                otherText = otherObject.getString("otherText");
                login = otherObject.getString("login");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The custom view is built after otherText is read, so it shows the new label.
            if(isAddCustomView){
                initAlicomAuthHelper();
            }
            setAuthUIConfig();
        }
    }
}
