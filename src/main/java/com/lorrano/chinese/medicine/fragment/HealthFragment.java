/*
 * Shows the user center: profile details, an unread-message count and entry points to many other
 * screens. Each onResume reloads two things. loadPersonInfo reads the cached profile JSON from
 * preferences on a single background thread, and loadMessageCount asks the server for unread
 * notifications. Both send their results as messages to one Handler created on the main thread,
 * which updates the views. The parsed profile is kept in personInfo so openWallet can pass
 * balances on. onClick maps view ids to launches through openPage, openWallet, openFourDiagnose or
 * direct activity starts. onDestroy shuts down the executor and cancels head-image loads.
 */
package com.lorrano.chinese.medicine.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.analytics.Analytics;
import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.imgTab.ImgTab;
import com.common.ui.imgTab.TipImgTab;
import com.common.util.BitmapUtil;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.common.util.view.ViewUtil;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.data.TCMListData;
import com.rennevan.common.data.TCMPersionInfoData;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.view.TCMCircleImageView;
import com.rennevan.common.webfragment.BaseFragment;
import com.lorrano.chinese.medicine.AppResources;
import com.lorrano.chinese.medicine.record.TCMGastrosiaVistRecordActivity;
import com.lorrano.chinese.medicine.record.TCMRecordHistoryActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthFragment extends BaseFragment {
    private MyViewLayout layout;
    private int pollInterval = 100;
    private Handler handler;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutRes.frame_health1, container, false);
        layout = new MyViewLayout(rootView);
        layout.setOnClickListener(this);
        // The single-thread executor runs the preference reads one at a time. It is created here
        // and shut down in onDestroy, so loadPersonInfo needs onCreateView to have run first.
        executor = Executors.newSingleThreadExecutor();

        // The handler must exist before onResume, whose two loads send messages to it.
        initHandler();

        return rootView;
    }

    private void initHandler() {

        // 200: cached user info JSON, 201: unread message count
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // The no-argument Handler binds to the looper of the thread running onCreateView,
                // the main thread, so this code may touch views even though message 200 is sent
                // from the executor thread.
                switch (msg.what) {
                    case 200: {
                        try {
                            String str = (String) msg.obj;
                            JSONObject jsonObject = new JSONObject(str);
                            // personInfo is set before the single keys are read, so it stays set
                            // for openWallet even if a later key is missing and the read throws.
                            personInfo = new TCMPersionInfoData(jsonObject);

                            // Every key read here is required; a missing one throws JSONException,
                            // which is printed, and the views not yet updated keep their old
                            // content.
                            String nickName = jsonObject.getString("nickName");
                            String phone = jsonObject.getString("mobile");
                            int sex = jsonObject.getInt("sex");
                            boolean isAuthentication = jsonObject.getBoolean("verified");
                            String imgHead = jsonObject.getString("avater");
                            int userId = jsonObject.getInt("id");

                            // An empty or literal "null" nickname falls back to a built name:
                            // phone 12345678901 with id 42 gives wjk_1234542.
                            if (nickName == null || nickName.length() == 0 || nickName.equals("null")) {
                                String phoneTemp = phone.substring(0, 5);
                                layout.tvUserName.setText("wjk_" + phoneTemp + userId);
                            } else {
                                layout.tvUserName.setText(nickName);
                            }

                            // Hides the middle four digits, so 12345678901 becomes 123****8901;
                            // phone needs at least 11 characters for both substrings.
                            phone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
                            layout.tvPhone.setText(phone);

                            showSex(sex);

                            String authStr;
                            // A verified user gets the auth text and the badge; otherwise the
                            // badge is set to GONE and takes no space.
                            if (isAuthentication) {
                                authStr = getString(AppResources.StringRes.tcmAuth);
                                layout.imgAuthentication.setVisibility(View.VISIBLE);
                            } else {
                                authStr = getString(AppResources.StringRes.tcmNoAuth);
                                layout.imgAuthentication.setVisibility(View.GONE);
                            }

                            // The null check lets the layout omit taAuth.
                            if (layout.taAuth != null)
                                layout.taAuth.setText(authStr);

                            // Loaded at the square head size under the getHeadPhoto tag, the same
                            // tag that onResume, onPause and onDestroy pass to BitmapUtil.
                            int size = getResources().getDimensionPixelSize(AppResources.DimenRes.tcmHeadImgSize);

                            BitmapUtil.getImageBitmapByUrl(getActivity(), imgHead, AppResources.DrawableRes.tcm_person_img_head, size, size, layout.imgHead, "getHeadPhoto");

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                    break;

                    case 201: {
                        // Zero hides both the tab tip and the number view; any other count, for
                        // example 3, shows "3" in both. Each view is null-checked, so the layout
                        // may omit either one.
                        int count = (int) msg.obj;
                        if (count == 0) {
                            if (layout.taMessageManage != null) {
                                layout.taMessageManage.setTipShow(false);
                            }

                            if (layout.tvMsgNum != null) {
                                layout.tvMsgNum.setVisibility(View.GONE);
                            }
                        } else {
                            if (layout.taMessageManage != null) {
                                layout.taMessageManage.setTipShow(true);
                                layout.taMessageManage.setTip(count + "");
                            }
                            if (layout.tvMsgNum != null) {
                                layout.tvMsgNum.setVisibility(View.VISIBLE);
                                layout.tvMsgNum.setText(count + "");
                            }
                        }
                    }
                    break;
                }
            }
        };


    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("on", " onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("on", " onResume visible is " + isVisible());
        // Both loads run on every resume, so the profile and the unread count refresh each time
        // the user comes back from another screen.
        loadPersonInfo();
        loadMessageCount();

        // Paired with pageEnd in onPause under the same page name.
        Analytics.pageStart(getContext(), "tcmUserCenter");
        // Resumes head-image loading that onPause paused, matched by the getHeadPhoto tag.
        BitmapUtil.imageLoadResumeTag(getContext(), "getHeadPhoto");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd(getContext(), "tcmUserCenter");
        BitmapUtil.imageLoadPauseTag(getContext(), "getHeadPhoto");
    }

    private void loadMessageCount() {

        ResponseListener getListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult jsonResult) {
                // Results that arrive after the fragment is hidden or detached are dropped, so no
                // view is touched then.
                if (!isVisible()) {
                    return;
                }
                // Code 0 counts as success; any other code, like onError, goes to
                // NetworkUtil.dispatchResponse together with the handler.
                if (jsonResult.getCode() == 0) {

                    String response = jsonResult.getString("data");
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        TCMListData totalItemsCount = new TCMListData(jsonObject);
                        Message message = handler.obtainMessage();
                        message.what = 201;
                        // Only the parsed totalItemsCount is used, which is why the request below
                        // asks for a single item.
                        message.obj = totalItemsCount.totalItemsCount;
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    NetworkUtil.dispatchResponse(handler, jsonResult);
                }

            }

            @Override
            public void onError(JsonResult jsonResult) {
                if (!isVisible()) {
                    return;
                }
                NetworkUtil.dispatchResponse(handler, jsonResult);
            }
        };

        String url = ApiUrl.getBaseUrl() + "info/userNotifications/me";
        // offset=0, limit=1 and visited=false ask for one unvisited notification; the badge count
        // is the parsed totalItemsCount, not the length of the item list.
        TCMGetRequest getRequest = new TCMGetRequest(getActivity(), url + "?offset=0&limit=1&visited=false", getListener);
        getRequest.startAsync();
    }

    private void loadPersonInfo() {

        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread; an empty or missing entry sends no message, so the
                // profile views stay unchanged.
                SharedPreferencesCtrl ctrl = new SharedPreferencesCtrl(getContext().getApplicationContext(), "tcmLogin");
                String jsonObjectStr = ctrl.getString("api_user_myinfo", "");

                if (jsonObjectStr != null && jsonObjectStr.length() > 0) {
                    Message message = handler.obtainMessage();

                    message.what = 200;
                    message.obj = jsonObjectStr;

                    handler.sendMessage(message);
                }
            }
        };

        executor.execute(task);

    }

    /**
     * 0 shows the not-set text, 1 and 2 look up the man and woman strings by resource name, and
     * any other value clears the text to empty.
     */
    private void showSex(int value) {
        String sex = "";
        LogUtil.e(" set sex is " + value);

        switch (value) {
            case 0: {
                sex = getString(ResourceIds.StringRes.tcmNoSet);
            }
            break;

            case 1: {
                int id = CommonUtil.getStringResId(getContext(), "man");
                sex = getString(id);
            }
            break;

            case 2: {
                int id = CommonUtil.getStringResId(getContext(), "woman");
                sex = getString(id);
            }
            break;
            default:
                break;
        }

        layout.tvSex.setText(sex);
    }

    @Override
    public void onClick(View view) {

        // Each id maps to one action; taTCMSiZhen and frFourDiagnoseWang both open the
        // four-diagnose screen with index 0.
        int id = view.getId();
        if (id == AppResources.IdRes.taPersionInfo) {
            openPage("com.lorrano.chinese.medicine.persionInfo");
        } else if (id == AppResources.IdRes.frMessageManage || id == AppResources.IdRes.taMessageManage) {
            openPage("com.lorrano.chinese.medicine.message.manage");
        } else if (id == AppResources.IdRes.taSet) {
            openPage("com.lorrano.chinese.medicine.setting");
        } else if (id == AppResources.IdRes.taUser || id == AppResources.IdRes.taAuth) {
            // no action for these views
        } else if (id == AppResources.IdRes.taTCMSiZhen) {
            openFourDiagnose(0);
        } else if (id == AppResources.IdRes.taTCMEMR || id == AppResources.IdRes.taWalletDifference
                || id == AppResources.IdRes.frTCMSiZhen || id == AppResources.IdRes.frTCMEMR) {
            // no action for these views
        } else if (id == AppResources.IdRes.frWalletDifference) {
            openWallet();
        } else if (id == AppResources.IdRes.frBankManage) {
            openPage("com.lorrano.chinese.medicine.bank");
        } else if (id == AppResources.IdRes.frWalletIncome) {
            openPage("com.lorrano.chinese.medicine.walletIncome");
        } else if (id == AppResources.IdRes.taWalletWithdraw) {
            openPage("com.lorrano.chinese.medicine.withdrawDeposit");
        } else if (id == AppResources.IdRes.tvStomachRiskAssessment || id == AppResources.IdRes.frStomachRiskAssessment) {
            // Opens the record history list with history_record_key 307, the same extra
            // HistoryRecordAdapter sends with its style value.
            Intent intent = new Intent();
            intent.setClass(getActivity(), TCMRecordHistoryActivity.class);
            intent.putExtra("history_record_key", 307);
            startActivity(intent);
        } else if (id == AppResources.IdRes.frFourDiagnoseWang) {
            // The four frFourDiagnose views pass indexes 0 to 3, which are sent on as the type
            // extra.
            openFourDiagnose(0);
        } else if (id == AppResources.IdRes.frFourDiagnoseTing) {
            openFourDiagnose(1);
        } else if (id == AppResources.IdRes.frFourDiagnoseWen) {
            openFourDiagnose(2);
        } else if (id == AppResources.IdRes.frFourDiagnoseQie) {
            openFourDiagnose(3);
        } else if (id == AppResources.IdRes.tvStomachRiskVist) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TCMGastrosiaVistRecordActivity.class);
            startActivity(intent);
        }
    }


    /**
     * Starts the wallet screen inside this app. The balances are added only after a profile
     * message has set personInfo; otherwise the extras carry just data=1.
     */
    public void openWallet() {
        Intent intent = new Intent("com.lorrano.chinese.medicine.wallet");
        intent.setPackage(getActivity().getPackageName());

        Bundle bundle = new Bundle();
        bundle.putInt("data", 1);

        if (personInfo != null) {
            bundle.putLong("balanceRmb", personInfo.balanceRmb);
            bundle.putLong("balanceRmbFroze", personInfo.balanceRmbFroze);
        }

        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        TcmHelper.applyActivityTransition(getActivity());
    }

    public void openFourDiagnose(int viewIndex) {
        // If no activity handles the category, nothing starts and the click has no effect.
        ResolveInfo resolveInfo = CommonUtil.getResolveinfo(getContext().getApplicationContext(), "com.rennevan.four.diagnose.category");

        if (resolveInfo != null) {
            Intent intent = new Intent();
            // Targets the resolved activity directly by package and class name instead of by
            // action.
            ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            Bundle bundle = new Bundle();
            intent.setComponent(componentName);
            bundle.putInt("data", 1);
            bundle.putInt("type", viewIndex);
            intent.putExtras(bundle);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Sends an action intent limited to this app's package with data=1, then applies the app's
     * activity transition.
     */
    public void openPage(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(getActivity().getPackageName());

        Bundle bundle = new Bundle();
        bundle.putInt("data", 1);

        intent.putExtras(bundle);
        getActivity().startActivity(intent);
        TcmHelper.applyActivityTransition(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown takes no new tasks but lets a queued profile read finish; executor is null only
        // if onCreateView never ran.
        if (executor != null) {
            executor.shutdown();
        }
        LogUtil.e("fragment destroy");
        // Cancels any head-image load still running under the getHeadPhoto tag.
        BitmapUtil.imageLoadCancelTag(getContext(), "getHeadPhoto");
    }


    // fields are bound to views by their names through ViewUtil.getViewItem
    private static class MyViewLayout {
        private TCMCircleImageView imgHead;
        private View tcmTaskCenterLayout;

        private ImgTab taAuth;
        private TextView tvUserName;
        private TextView tvSex;
        private TextView tvPhone;
        private View imgAuthentication;

        private View taSet;
        private View taPersionInfo;
        private View taUser;
        private View taFollow;
        private View taTCMSiZhen;
        private View frTCMSiZhen;
        private View frTCMEMR;
        private View taTCMEMR;
        private View frWalletDifference;
        private View taWalletDifference;
        private View frBankManage;
        private View taBankManage;

        private TipImgTab taMessageManage;
        private TextView tvMsgNum;
        private View frMessageManage;
        private View frFourDiagnoseQie;
        private View frFourDiagnoseWen;
        private View frFourDiagnoseTing;
        private View frFourDiagnoseWang;
        private View frTongueRedPackage;
        private View taTongueRedPackage;
        private View frFollow;
        private View frStomachRiskAssessment;
        private View taWalletWithdraw;
        private View frWalletIncome;
        private View tvStomachRiskAssessment;
        private View tvStomachRiskVist;

        public MyViewLayout(View content) {
            // Binding runs first, so the null checks below can tell which views the layout has.
            // The task center is then hidden, and the message tip stays off until a count arrives.
            ViewUtil.getViewItem(getClass(), this, content);

            if (tcmTaskCenterLayout != null) {
                tcmTaskCenterLayout.setVisibility(View.GONE);
            }

            if (taMessageManage != null) {
                taMessageManage.setTipShow(false);
            }
        }

        /**
         * Skips views the layout does not contain, so a missing view does not throw.
         */
        private static void setOnClickListener(View view, View.OnClickListener listener) {
            if (view != null) {
                view.setOnClickListener(listener);
            }

        }

        /**
         * Registers the fragment on a fixed set of views; views left out, such as taUser or
         * taAuth, never reach onClick.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            setOnClickListener(taTCMSiZhen, listener);
            setOnClickListener(taSet, listener);
            setOnClickListener(taPersionInfo, listener);
            setOnClickListener(frTCMSiZhen, listener);
            setOnClickListener(frTCMEMR, listener);
            setOnClickListener(frWalletDifference, listener);
            setOnClickListener(frBankManage, listener);
            setOnClickListener(taMessageManage, listener);
            setOnClickListener(frMessageManage, listener);
            setOnClickListener(frFourDiagnoseQie, listener);
            setOnClickListener(frFourDiagnoseWen, listener);
            setOnClickListener(frFourDiagnoseTing, listener);
            setOnClickListener(frFourDiagnoseWang, listener);
            setOnClickListener(frStomachRiskAssessment, listener);
            setOnClickListener(taWalletWithdraw, listener);
            setOnClickListener(frWalletIncome, listener);
            setOnClickListener(tvStomachRiskAssessment, listener);
            setOnClickListener(tvStomachRiskVist, listener);
        }
    }

    /**
     * Set by handler message 200 and read by openWallet; null until the cached profile has been
     * parsed.
     */
    protected TCMPersionInfoData personInfo;
    /**
     * Created in onCreateView and shut down in onDestroy; loadPersonInfo sends its tasks to it.
     */
    protected ExecutorService executor = null;
}
