/*
 * Validates the phone number and the 4-character verification code typed into two input layouts,
 * and runs a 60-second countdown on the code field's right-hand button. The constructor loads the
 * tip and label strings and registers this object as the timer's listener. bindViews must run
 * before getPhone, getVerifyCode or any countdown call: the getters return "" while the views are
 * unbound, and the countdown methods use phoneCodeInput directly. A button click checks the
 * network and then calls the onCodeRequest hook, and each timer tick goes to timeChange, which
 * updates the label and re-enables the button at 60.
 */
package com.rennevan.common.login;

import android.app.Activity;
import android.view.View;

import com.common.util.CommonTimer;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.network.NetworkTool;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.view.TCMLoadInputLayout;

public class PhoneCodeController implements View.OnClickListener, CommonTimer.OnTimeChangedListener {
    protected Activity activity;
    protected View rootView;
    protected TCMLoadInputLayout phoneInput;
    protected TCMLoadInputLayout phoneCodeInput;

    protected final String invalidPhoneTip;
    protected final String emptyCodeTip;
    protected final String wrongCodeTip;
    private String noNetworkTip;

    private final String getCodeText;
    private String countingText;

    /**
     * timeChange compares the timer value against this, so it sets both the shown remaining
     * seconds and the tick at which the button comes back.
     */
    private final int countdownSeconds = 60;
    private CommonTimer timer;


    public PhoneCodeController(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        // These strings are looked up by resource name at runtime, while countingText uses a
        // compiled id from ResourceIds.
        this.invalidPhoneTip = this.activity.getString(CommonUtil.getStringResId(this.activity, "phoneInputError"));
        this.emptyCodeTip = this.activity.getString(CommonUtil.getStringResId(this.activity, "phoneCodeNoNull"));
        this.getCodeText = this.activity.getString(CommonUtil.getStringResId(this.activity, "getPhoneCode"));

        this.wrongCodeTip = this.activity.getString(CommonUtil.getStringResId(this.activity, "inputRightCode"));
        this.noNetworkTip = this.activity.getString(CommonUtil.getStringResId(this.activity, "tcmNoNetwork"));
        this.countingText = this.activity.getString(ResourceIds.StringRes.getPhoneCode);
        timer = new CommonTimer();
        timer.setOnTimeChange(this);
    }

    /**
     * Registers this object as the right-button listener, so onClick fires only after this call.
     */
    public void bindViews() {
        phoneInput = (TCMLoadInputLayout) rootView.findViewById(ResourceIds.IdRes.liPhone);
        phoneCodeInput = (TCMLoadInputLayout) rootView.findViewById(ResourceIds.IdRes.liPhoneCode);
        this.phoneCodeInput.setBtnRightClickListener(this);
    }

    /**
     * Returns the code or "" after a toast; for example "123" has length 3, so the wrong-code tip
     * shows and "" comes back.
     */
    public String getVerifyCode() {
        String code = "";
        if (phoneCodeInput != null) {
            code = phoneCodeInput.getInputText();
            if (code.length() == 0) {
                CommonUtil.showToast(this.activity, this.emptyCodeTip);
                code = "";
            } else if (code.length() != 4){
                CommonUtil.showToast(this.activity, this.wrongCodeTip);
                code = "";
            }
        }
        return code;
    }

    public void setPhone(String phone) {
        if (phoneInput != null){
            phoneInput.setEditText(phone);
        }
    }

    /**
     * Only input of 11 or more characters reaches Helper.checkMobile; "1234" fails on length
     * alone, and every failure shows the same tip and returns "".
     */
    public String getPhone() {
        String phone = "";
        if (phoneInput != null) {
            phone = phoneInput.getInputText();
            if (phone.length() == 0){
                CommonUtil.showToast(this.activity, this.invalidPhoneTip);
                phone = "";
            }
            else {
                if (phone.length() >= 11){
                    if (!Helper.checkMobile(phone)){
                        CommonUtil.showToast(this.activity, this.invalidPhoneTip);
                        phone = "";
                    }
                }
                else {
                    CommonUtil.showToast(this.activity, this.invalidPhoneTip);
                    phone = "";
                }
            }
        }
        return phone;
    }

    /**
     * Disables the button and switches it to the counting look, then stops the timer before
     * starting it again.
     */
    public void startCountdown() {
        phoneCodeInput.setBtnRightEnable(false);
        phoneCodeInput.setBtnRightBk(ResourceIds.DrawableRes.tcm_get_phone_code_bk1);
        phoneCodeInput.setBtnRightTextColor(this.activity.getResources().getColor(ResourceIds.ColorRes.common_text_color1));

        timer.stopTime();
        timer.startTime();
    }

    @Override
    public void onClick(View v) {
        // Device connectivity is checked first, then NetworkTool's status, where a negative value
        // is handed to showNetworkError; onCodeRequest runs only if both pass.
        if (!CommonUtil.isNetworkConnected(this.activity)) {
            CommonUtil.showToast(this.activity, noNetworkTip);
            return;
        }
        int networkStatus = NetworkTool.getNetwordStatus(this.activity.getApplicationContext());
        if (networkStatus < 0) {
            NetworkTool.showNetworkError(this.activity.getApplicationContext(), networkStatus);
            return;
        }
        onCodeRequest();
    }

    /**
     * Empty hook that subclasses override to send the code request.
     */
    protected void onCodeRequest() {

    }

    @Override
    public void timeChange(int time) {
        // Example: at time 15 the label reads countingText + "(45s)"; at time 60 it briefly reads
        // "(0s)" before the restore replaces it.
        String countdownText = countdownSeconds - time + "s";
        phoneCodeInput.setBtnRightText(countingText + "(" + countdownText + ")");
        if (time == countdownSeconds) {
            restoreCodeButton();
        }
    }


    private void restoreCodeButton() {
        timer.stopTime();
        phoneCodeInput.setBtnRightEnable(true);
        phoneCodeInput.setBtnRightText(getCodeText);
        phoneCodeInput.setBtnRightBk(ResourceIds.DrawableRes.tcm_get_phone_code_bk);
        phoneCodeInput.setBtnRightTextColor(this.activity.getResources().getColor(ResourceIds.ColorRes.white));
    }


    /**
     * Stops the timer but leaves the button disabled with its last count; resetCodeButton also
     * restores the button.
     */
    public void stopCountdown(){
        timer.stopTime();
    }

    public void resetCodeButton() {
        restoreCodeButton();
    }
}
