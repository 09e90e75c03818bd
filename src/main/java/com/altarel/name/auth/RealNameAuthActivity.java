/*
 * Checks a name and an ID card number on the device, then posts them as JSON and reports the
 * reply. A click goes through startAuth, which stops at the first failed check with a toast, and
 * then on to sendAuth. The network callbacks only post messages, and the handler built in
 * initHandler closes the waiting dialog and shows either the success dialog or an error toast.
 * Confirming the success dialog sets the result and finishes the screen, and the destroyed flag
 * keeps a late reply from opening a dialog on a finished screen.
 */
package com.altarel.name.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.ReflectFactory;
import com.common.net.ResponseListener;
import com.common.net.request.PostRequest;
import com.common.ui.CommonTitlePage;
import com.common.ui.dialog.NoTitleDialog;
import com.common.ui.dialog.WaitingDialog;
import com.common.ui.load.TextAndEditLayout;
import com.common.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Set;

/**
 * Real-name authentication: the user's name and 18-digit ID card number are checked here and then
 * sent to the server. Opened by action "com.lorrano.chinese.medicine.realNameAuth" with extra
 * "verified"; once the server accepts, the caller gets result 0 with extra "verified" = true.
 */
public class RealNameAuthActivity extends Activity implements View.OnClickListener {

    // Chinese characters, with the middle dot of transliterated names, 2 to 20 of them
    private static final String NAME_PATTERN = "^[\\u4e00-\\u9fa5·]{2,20}$";
    // weights and check characters of GB 11643-1999
    private static final int[] CHECK_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * The check character for a weighted sum s is the character at s % 11; for example, a sum of
     * 222 gives 222 % 11 = 2, so the number must end in X.
     */
    private static final String CHECK_CODES = "10X98765432";
    // first two digits: the province-level region
    private static final Set<String> REGION_CODES = new HashSet<String>(Arrays.asList(
            "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46", "50", "51", "52", "53", "54", "61", "62", "63", "64",
            "65", "71", "81", "82"));

    private TitleOperator titleOperator;
    private TextAndEditLayout nameInput;
    private TextAndEditLayout cardInput;
    private Button authButton;
    private WaitingDialog waitingDialog;
    /**
     * Created on the first success only, then reused.
     */
    private AuthSuccessDialog successDialog;
    private Handler handler;
    /**
     * Set in onDestroy, so a reply arriving later does not open the success dialog.
     */
    private boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent, then set as the whole content view.
        View view = LayoutInflater.from(this).inflate(AppResources.LayoutRes.act_real_name_auth, null);
        setContentView(view);

        titleOperator = new TitleOperator(this, view);
        titleOperator.setTitle(getString(AppResources.StringRes.realNameAuthTitle));

        nameInput = (TextAndEditLayout) view.findViewById(AppResources.IdRes.btUser);
        cardInput = (TextAndEditLayout) view.findViewById(AppResources.IdRes.btCardNumber);
        authButton = (Button) view.findViewById(AppResources.IdRes.btnAuth);
        authButton.setOnClickListener(this);

        waitingDialog = new WaitingDialog(this);
        // Must run before any request can be sent, since the callbacks post to this handler.
        initHandler();

        // An account that is already verified cannot be verified again.
        Intent intent = getIntent();
        // A missing intent or extra counts as not verified.
        if (intent != null && intent.getBooleanExtra("verified", false)) {
            nameInput.setRightEnable(false);
            cardInput.setRightEnable(false);
            authButton.setEnabled(false);
            showTip(AppResources.DrawableRes.auth_toast_icon_hint, getString(AppResources.StringRes.authSuccess));
        }
    }

    private void initHandler() {
        // Created on the main thread; the network callbacks report here. Every message closes the
        // waiting dialog first.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                waitingDialog.closeDialog();
                // what 0 means accepted; -1000 means failed, with the text to show in obj.
                switch (msg.what) {
                    case 0:
                        // A reply after onDestroy only closes the waiting dialog.
                        if (destroyed) {
                            break;
                        }
                        if (successDialog == null) {
                            successDialog = new AuthSuccessDialog();
                        }
                        successDialog.showDialog();
                        break;
                    case -1000:
                        String text = (String) msg.obj;
                        // A null or empty server message falls back to the generic failure text.
                        if (text == null || text.length() == 0) {
                            text = getString(AppResources.StringRes.authFail);
                        }
                        showTip(AppResources.DrawableRes.auth_toast_icon_error, text);
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AppResources.IdRes.btnAuth) {
            startAuth();
        }
    }

    private void startAuth() {
        // Spaces around the name are dropped before it is checked and sent.
        String name = nameInput.getInputText().trim();
        if (name.length() == 0) {
            showTip(AppResources.DrawableRes.auth_toast_icon_error, getString(AppResources.StringRes.inputName));
            return;
        }
        // Checks run in order and stop at the first failure, so only one toast shows per tap.
        if (!name.matches(NAME_PATTERN)) {
            showTip(AppResources.DrawableRes.auth_toast_icon_error, getString(AppResources.StringRes.inputRightName));
            return;
        }
        // Upper-cased, so a lower-case x as the check character is accepted and sent as X.
        String card = cardInput.getInputText().trim().toUpperCase();
        if (card.length() == 0) {
            showTip(AppResources.DrawableRes.auth_toast_icon_error, getString(AppResources.StringRes.inputAuthIDCard));
            return;
        }
        int error = checkIdCard(card);
        if (error != 0) {
            showTip(AppResources.DrawableRes.auth_toast_icon_error, getString(error));
            return;
        }
        // Only a number that passes every check reaches the server.
        sendAuth(name, card);
    }

    /**
     * Returns 0 for a valid 18-digit number, else the string id of the first fault found.
     */
    private static int checkIdCard(String card) {
        // Length is checked first, so the charAt and substring calls below stay in range.
        if (card.length() != 18) {
            return AppResources.StringRes.LACKDIGITS;
        }
        // All 17 leading characters must be digits before any parsing, so parseInt below cannot
        // fail on them.
        for (int i = 0; i < 17; i++) {
            if (!Character.isDigit(card.charAt(i))) {
                return AppResources.StringRes.inputRightIDCard;
            }
        }
        char last = card.charAt(17);
        if (!Character.isDigit(last) && last != 'X') {
            return AppResources.StringRes.LASTOFNUMBER;
        }
        // The first two digits must be one of the listed regions.
        if (!REGION_CODES.contains(card.substring(0, 2))) {
            return AppResources.StringRes.CODINGERROR;
        }

        // The birth date is digits 7 to 14 as yyyyMMdd; for example, 19900515 gives year 1990,
        // month 5 and day 15.
        int year = Integer.parseInt(card.substring(6, 10));
        int month = Integer.parseInt(card.substring(10, 12));
        int day = Integer.parseInt(card.substring(12, 14));
        if (year < 1900) {
            return AppResources.StringRes.INVALIDBIRTH;
        }
        if (month < 1 || month > 12) {
            return AppResources.StringRes.INVALIDMONTH;
        }
        // Calendar months start at 0, hence month - 1; day 1 is used so the month's length can be
        // read before the day is trusted.
        Calendar birth = new GregorianCalendar(year, month - 1, 1);
        // Leap years come from the calendar: day 29 is accepted for February 2000 and rejected for
        // February 1900.
        if (day < 1 || day > birth.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return AppResources.StringRes.INVALIDDAY;
        }
        birth.set(Calendar.DAY_OF_MONTH, day);
        Calendar now = Calendar.getInstance();
        Calendar oldest = Calendar.getInstance();
        oldest.add(Calendar.YEAR, -150);
        // A birth date in the future, or more than 150 years ago, is rejected.
        if (birth.after(now) || birth.before(oldest)) {
            return AppResources.StringRes.INVALIDSCOPE;
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Each of the first 17 digits times its weight, summed.
            sum += (card.charAt(i) - '0') * CHECK_WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != last) {
            return AppResources.StringRes.INVALIDCALIBRATION;
        }
        return 0;
    }

    private void sendAuth(String name, String card) {
        JSONObject json = new JSONObject();
        try {
            json.put("realName", name);
            json.put("idCard", card);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                LogUtil.e(" realNameAuth response is " + result.getJson().toString());
                // Only code 0 counts as accepted; any other code shows the server's message.
                if (result.getCode() == 0) {
                    handler.sendEmptyMessage(0);
                } else {
                    sendError(result.getString("message"));
                }
            }

            @Override
            public void onError(JsonResult result) {
                sendError(result.getString("message"));
            }
        };
        String url = ApiUrl.getBaseUrl() + "accounts/users/me/realNameAuth";
        // The app's request class adds the Authorization header of the signed-in user.
        PostRequest request = (PostRequest) ReflectFactory.createInstance(
                "com.rennevan.common.network.TCMPostRequest", this, url, json.toString(), listener);
        // With no request created, no waiting dialog appears and nothing is sent.
        if (request != null) {
            waitingDialog.showDialog();
            request.startAsync();
        }
    }

    private void sendError(String text) {
        // obtainMessage takes a message from the shared pool; the text travels in obj for the
        // -1000 case.
        Message message = handler.obtainMessage(-1000);
        message.obj = text;
        handler.sendMessage(message);
    }

    /**
     * A toast with a small icon in front of the text.
     */
    private void showTip(int iconId, String text) {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        ImageView icon = new ImageView(this);
        icon.setImageResource(iconId);
        layout.addView(icon);
        TextView textView = new TextView(this);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setPadding(padding / 2, 0, 0, 0);
        layout.addView(textView);

        Toast toast = new Toast(getApplicationContext());
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred on the screen rather than at the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Result 0 with "verified" = true, as PersionInfoFragment reads it for request 5100.
     */
    private void returnVerified() {
        Intent data = new Intent();
        data.putExtra("verified", true);
        setResult(0, data);
        finish();
    }

    private class TitleOperator extends CommonTitlePage {

        public TitleOperator(Activity activity, View rootView) {
            super(activity, rootView);
            setExitListener();
        }

        public void setTitle(String title) {
            mCommonTitle.setTitle(title);
        }
    }

    /**
     * Shown once the server has accepted; OK closes the screen with the verified result. It cannot
     * be cancelled, so the result is always returned.
     */
    private class AuthSuccessDialog extends NoTitleDialog {

        public AuthSuccessDialog() {
            super(RealNameAuthActivity.this);
            setCancelable(false);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(AppResources.LayoutRes.dlg_auth_success);
            findViewById(AppResources.IdRes.btnOk).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                    returnVerified();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Closes the waiting dialog, so a request still running does not leave it over the
        // finished screen.
        waitingDialog.closeDialog();
    }
}
