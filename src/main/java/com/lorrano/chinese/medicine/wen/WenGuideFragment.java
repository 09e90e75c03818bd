/*
 * Builds the address of the consultation guide page that the inherited web fragment shows. The
 * stored user id is read when the view is created, and getUrl uses it, so a getUrl call before
 * onCreateView sees -1.
 */
package com.lorrano.chinese.medicine.wen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.WebUrls;
import com.rennevan.common.application.TCMCommonApplication;

// 概述：问诊引导页
public class WenGuideFragment extends WenWebFragment {
    /**
     * -1 means no id has been read yet, and it is also the value kept when preferences hold no
     * userId.
     */
    private int storedUserId = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The id is set before super.onCreateView, so it is ready during the parent's view setup.
        SharedPreferencesCtrl ctrl = new SharedPreferencesCtrl(this.getContext(), "tcmLogin");
        storedUserId = ctrl.getInt("userId", -1);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected String getUrl() {
        String baseUrl = WebUrls.healthSymptomUrl;

        String addSrc= TcmHelper.resolveAddSrc(getContext());

        String url = "";
        // Only this exact source gets the symptom page with addSrc alone. Any other source gets
        // the pre-guide page with user id, token and type 2.
        if (addSrc.equals("APP-BQXTWJK")) {
            url = baseUrl + "?addSrc=" + addSrc;
        } else {
            String token = TCMCommonApplication.getUserInfoData().mToken;

            url = "https://inquiry.example:69/PreGuide.html?id=" + storedUserId + "&token=" + token + "&type=2";
        }

        return url;
    }
}
