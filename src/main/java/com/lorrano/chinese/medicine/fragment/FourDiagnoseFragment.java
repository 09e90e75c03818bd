/*
 * Hosts a TaiJi circle whose model clicks choose a diagnosis style from 6 to 9. A click is allowed
 * only for a logged-in user; otherwise TCMLoginActivity is started with request 5200, and a 5201
 * result replays the remembered style. Each style resolves an activity by intent category and
 * starts it from the host activity with request 3000, passing a TCMFourDiagnoseCheckData and a
 * "fragment_style" extra. A 1000/2000 result carrying tongue data is forwarded to TCMSmartActivity
 * as style 6. onResume and onPause open and close the same analytics page.
 */
package com.lorrano.chinese.medicine.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.common.analytics.Analytics;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.bean.TongueData;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.data.UserInfoData;
import com.rennevan.common.webfragment.BaseFragment;
import com.lorrano.chinese.medicine.AppResources;
import com.lorrano.chinese.medicine.TCMApplication;
import com.lorrano.chinese.medicine.TCMSmartActivity;
import com.lorrano.chinese.medicine.login.TCMLoginActivity;
import com.lorrano.chinese.medicine.view.ModelClickListener;
import com.lorrano.chinese.medicine.view.TaiJiCircle;

public class FourDiagnoseFragment extends BaseFragment implements ModelClickListener {

    /**
     * Last clicked style, kept so it can be dispatched after the login round trip finishes; the
     * initial 0 matches no case in dispatchStyle.
     */
    private int style = 0;
    @Nullable
    private TaiJiCircle taiJiCircle;
    private ViewStub prevStub;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(AppResources.LayoutRes.frame_information_collection, container, false);
        taiJiCircle = (TaiJiCircle) rootView.findViewById(AppResources.IdRes.tjCircle);
        prevStub = (ViewStub) rootView.findViewById(AppResources.IdRes.stubPrev);
        // Registers this fragment so the circle's model clicks arrive in onModelClick.
        taiJiCircle.setModelClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onModelClick(int style) {
        LogUtil.e(" taiJi click style is " + style);
        // Stored before the login check because the login path returns later, through
        // onActivityResult, where this value is read again.
        this.style = style;
        //需要判断是否登录
        UserInfoData userData = TCMApplication.getUserInfoData();
        // A missing user record and a record with mIsLogin false both lead to the login screen.
        if (userData == null) {
            startLogin();
        } else {
            if (!userData.mIsLogin) {
                startLogin();
            } else {
                dispatchStyle(style);
            }
        }
    }

    private void dispatchStyle(int style) {
        // Only 6 to 9 start anything; any other style is ignored. For example, 7 goes to the ting
        // category with style 7.
        switch (style) {
            case 6:
                startWangDiagnose();
                break;
            case 7:
                startTingDiagnose(7);
                break;
            case 8:
                startWenDiagnose();
                break;
            case 9:
                startQieDiagnose();
                break;
        }
    }

    private void startLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TCMLoginActivity.class);
        // Request 5200 is matched in onActivityResult, where result 5201 (set by TCMLoginActivity
        // on success) dispatches the stored style.
        startActivityForResult(intent, 5200);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a diagnosis screen shows the circle again and
        // hides the stub.
        taiJiCircle.setVisibility(View.VISIBLE);
        prevStub.setVisibility(View.GONE);
        // Paired with pageEnd in onPause under the same page name.
        Analytics.pageStart(getContext(), "tcmFourDiagnose");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(" requestCode is " + requestCode + " resultCode is " + resultCode);
        // Request 1000 with result 2000 carries a TongueData parcel under "tongueData"; the whole
        // extras bundle, not just the parcel, goes on to TCMSmartActivity as style 6.
        if (1000 == requestCode) {//tongueData
            if (resultCode == 2000) {
                Bundle bd = data.getExtras();
                TongueData tongueData = bd.getParcelable("tongueData");
                LogUtil.e(" onActivityResult path is " + tongueData.filePath);
                startSmartActivity(6, bd);
            }
        } else if (5200 == requestCode) {
            if (resultCode == 5201) {
                dispatchStyle(style);
            }
        }
    }

    /**
     * 开始望
     */
    private void startWangDiagnose() {
        startDiagnoseCategory("com.rennevan.smart.diagnose.category.wang", 6);
    }

    /**
     * 开始问
     */
    private void startWenDiagnose() {
        startDiagnoseCategory("com.rennevan.smart.diagnose.category.wen", 8);
    }

    /**
     * 开始切
     */
    private void startQieDiagnose() {
        // Unlike the other styles, this one resolves the ".qie.select" category.
        startDiagnoseCategory("com.rennevan.smart.diagnose.category.qie.select", 9);
    }

    /**
     * Opens TCMSmartActivity on the given fragment style, merging the optional bundle into the
     * intent.
     */
    private void startSmartActivity(int fragment, Bundle data) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TCMSmartActivity.class);
        intent.putExtra("fragment_style", fragment);
        if (data != null) {
            // Added after "fragment_style", so a "fragment_style" key inside data would replace
            // the value set above.
            intent.putExtras(data);
        }
        // Started through the activity rather than the fragment, so the 3000 result is delivered
        // to the host activity's onActivityResult, not to this fragment's.
        getActivity().startActivityForResult(intent, 3000);
        TcmHelper.applyActivityTransition(getActivity());
    }

    private void startTingDiagnose(int style) {
        startDiagnoseCategory("com.rennevan.smart.diagnose.category.ting", style);
    }

    /**
     * Finds the activity that handles the category and starts it explicitly by package and class
     * name. For example, style 8 resolves the wen category and sends diagnose_data with mStyle 8
     * plus fragment_style 8.
     */
    private void startDiagnoseCategory(String category, int mStyle) {
        ResolveInfo info = CommonUtil.getResolveinfo(getActivity(), category);
        // When no activity answers the category, the click does nothing and shows no message.
        if (info == null) {
            return;
        }
        String packageName = info.activityInfo.packageName;
        String className = info.activityInfo.name;
        Intent intent = new Intent();
        TCMFourDiagnoseCheckData data = new TCMFourDiagnoseCheckData();
        data.mStyle = mStyle;
        intent.putExtra("diagnose_data", data);
        intent.setComponent(new ComponentName(packageName, className));
        // Callers here pass 6 to 9, so fragment_style is always added; -1 would leave only
        // diagnose_data.
        if (mStyle != -1) {
            intent.putExtra("fragment_style", mStyle);
        }
        getActivity().startActivityForResult(intent, 3000);

        TcmHelper.applyActivityTransition(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd(getContext(), "tcmFourDiagnose");
    }

}
