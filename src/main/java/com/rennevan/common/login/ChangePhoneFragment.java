/*
 * Collects a new mobile number and SMS code through a PhoneCodeController, asks the server for the
 * code, then submits number and code. Network callbacks reach the UI only through handler: message
 * 0 runs returnMobile, -1000 shows a toast, and every message first closes the wait dialog.
 * returnMobile updates the user in memory, the stored account row and the "username" conf, then
 * passes the number back and finishes the host. It uses newMobile, the number recorded when the
 * change was sent.
 */
package com.rennevan.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.R;
import com.rennevan.common.application.TCMCommonApplication;
import com.rennevan.common.data.TCMConfigData;
import com.rennevan.common.data.UserInfoData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMPatchRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.webfragment.BaseFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Changes the account's mobile number: an SMS code is sent to the new number, and the number and
 * code are then PATCHed to the server. On success the host gets result 0 with extra "mobile".
 */
public class ChangePhoneFragment extends BaseFragment {

    private PhoneCodeController codeController;
    private CommonDialog waitDialog;
    private Handler handler;
    // the number shown as the current one, from the "mobile" argument
    private String oldMobile = "";
    // the number sent with the last change request
    private String newMobile = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frame_change_phone, container, false);

        Bundle args = getArguments();
        // Without the argument, the label shows only the prefix and an empty number.
        if (args != null && args.getString("mobile") != null) {
            oldMobile = args.getString("mobile");
        }
        TextView oldPhoneText = (TextView) rootView.findViewById(R.id.tv_ChangePhoneNumber);
        oldPhoneText.setText(getString(R.string.tcm_old_phone) + oldMobile);

        // The controller calls onCodeRequest when a code is wanted; here that sends the request.
        codeController = new PhoneCodeController(getActivity(), rootView) {
            @Override
            protected void onCodeRequest() {
                requestSmsCode();
            }
        };
        codeController.bindViews();
        // The fragment itself takes the click, in onClick below.
        rootView.findViewById(R.id.btn_ChangePhoneCommit).setOnClickListener(this);

        waitDialog = new CommonDialog(getActivity());
        // Created on the main thread, so the network callbacks reach the views through it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Closed for every message. Codes other than 0 and -1000 do nothing else.
                waitDialog.closeDialog();
                switch (msg.what) {
                    case 0:
                        returnMobile();
                        break;
                    case -1000:
                        // The toast is skipped once the fragment is no longer attached to an
                        // activity.
                        if (getActivity() != null) {
                            CommonUtil.showToast(getActivity(), (String) msg.obj);
                        }
                        break;
                }
            }
        };
        return rootView;
    }

    /**
     * Starts the countdown as soon as the request goes out; a failed request only shows the
     * server's message.
     */
    private void requestSmsCode() {
        String mobile = codeController.getPhone();
        // An empty number sends nothing and starts no countdown.
        if (mobile.length() == 0) {
            return;
        }
        codeController.startCountdown();
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = ApiUrl.getBaseUrl() + "accounts/smsCodes";
        new TCMPostRequest(getActivity(), url, body.toString(), new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                // Code 0 needs no reaction here because the countdown is already running; other
                // codes and failures go to handler.
                if (result.getCode() != 0) {
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
            }
        }).startAsync();
    }

    private void commitChange() {
        String mobile = codeController.getPhone();
        if (mobile.length() == 0) {
            return;
        }
        String code = codeController.getVerifyCode();
        if (code.length() == 0) {
            return;
        }
        // Stored before the request so returnMobile uses exactly the number sent, even if the
        // input changes while the request runs.
        newMobile = mobile;
        JSONObject body = new JSONObject();
        try {
            body.put("mobile", mobile);
            body.put("smsCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Closed by handler whichever message arrives.
        waitDialog.showDialog();
        String url = ApiUrl.getBaseUrl() + "accounts/users/me/mobile";
        LogUtil.e(" change phone url is " + url);
        new TCMPatchRequest(getActivity(), url, body.toString(), new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                if (result.getCode() == 0) {
                    // Success goes through handler so returnMobile runs on the main thread.
                    handler.sendEmptyMessage(0);
                } else {
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
            }
        }).startAsync();
    }

    /**
     * Result 0 with the new number, as PersionInfoFragment reads it for request 5101.
     */
    private void returnMobile() {
        // The app's own record of the account follows: the provider's user row and "username"
        // conf and the user in memory (the caller re-caches its profile).
        UserInfoData user = TCMCommonApplication.getUserInfoData();
        // Read before mUser is overwritten; the update gets this previous account along with the
        // changed user.
        String account = user.mUser;
        user.mUser = newMobile;
        user.mMobile = newMobile;
        TCMConfigData.updateUserInfo(getActivity(), account, user);
        TCMConfigData.updateConf(getActivity(), "username", newMobile);
        Intent data = new Intent();
        data.putExtra("mobile", newMobile);
        getActivity().setResult(0, data);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ChangePhoneCommit) {
            commitChange();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the controller's countdown and any open wait dialog along with the fragment.
        codeController.stopCountdown();
        waitDialog.closeDialog();
    }
}
