/*
 * Hosts a health web page and connects it to native screens. The page sends navigation messages
 * through DiagnoseWebBridge, whose gotoNative either starts a new four-diagnose flow or opens a
 * health detail screen. Both launches go through the host activity with request code 1000. A
 * result for request 1000 with result code 200 reloads the web view, and reloadData offers the
 * same reload to outside callers.
 */
package com.lorrano.chinese.medicine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.analytics.Analytics;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.ui.titlebar.TitleBar;
import com.rennevan.common.WebUrls;
import com.rennevan.common.jsbridge.WebMessageHandler;
import com.rennevan.common.webfragment.WebViewFragment;
import com.lorrano.chinese.medicine.AppResources;

import org.json.JSONException;
import org.json.JSONObject;

public class DiagnoseHealthFragment extends WebViewFragment {
    private boolean firstResume = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Density rounded to the nearest whole number: 1.5 gives 2, 2.0 gives 2 (2.5 truncated)
        // and 3.0 gives 3. So a density of 1.5 on a 1280-pixel-high screen sets zoom 100, while a
        // 1920-pixel-high screen keeps its current zoom.
        int dpi = (int) (getResources().getDisplayMetrics().density + 0.5);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        // keep the default text size on low-density, small screens
        if (dpi <= 2 && height <= 1280) {
            webView.getSettings().setTextZoom(100);
        }
        return rootView;
    }

    @Override
    protected String getUrl() {
        return WebUrls.healthIndexUrl;
    }

    @Override
    protected void onWebViewReady() {
        // Set before the bridge is added, so page messages reach gotoNative.
        titleBar = new DiagnoseWebBridge(getActivity(), titleBarView);
    }

    private class DiagnoseWebBridge extends WebMessageHandler {

        public DiagnoseWebBridge(Activity activity, TitleBar titleBar) {
            super(activity, titleBar);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

        @Override
        protected void gotoNative(String pageName, String params) {
            LogUtil.e(" pageName is " + pageName + " param is " + params);
            // pageName must not be null; any page name other than the two below is ignored.
            if (pageName.equals("zyzlCreate")) {
                DiagnoseHealthFragment.this.openNewFourDiagnose();
            } else if (pageName.equals("healthDetail")) {
                try {
                    // params must be a JSON object with id and type keys; if either is missing,
                    // getString throws JSONException, which is printed, and no screen opens.
                    JSONObject jsonObject = new JSONObject(params);
                    String id = jsonObject.getString("id");
                    String type = jsonObject.getString("type");
                    // The implicit action is limited to this app's own package by setPackage, so
                    // only its own activities can receive it.
                    Intent intent = new Intent("com.lorrano.chinese.medicine.diagnose.health.detail");
                    intent.setPackage(DiagnoseHealthFragment.this.getActivity().getPackageName());
                    intent.putExtra("id", id);
                    intent.putExtra("type", type);

                    // The launch goes through the activity, so its result returns to the
                    // activity's onActivityResult under request code 1000, the same code this
                    // fragment's onActivityResult checks.
                    DiagnoseHealthFragment.this.getActivity().startActivityForResult(intent, 1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void openNewFourDiagnose() {
        // If some activity handles this category, its package becomes the target; otherwise the
        // intent stays limited to this app's own package.
        ResolveInfo resolveInfo = CommonUtil.getResolveinfo(getActivity(), "com.rennevan.four.diagnose.new.category");

        String packageName = getActivity().getPackageName();
        if (resolveInfo != null) {
            packageName = resolveInfo.activityInfo.packageName;
        }

        // The action intent is sent only to the chosen package, with request code 1000 like the
        // detail screen.
        Intent intent = new Intent("com.lorrano.chinese.medicine.four.diagnose.new");
        intent.setPackage(packageName);

        getActivity().startActivityForResult(intent, 1000);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only this view id is handled; every other click does nothing.
        if (id == AppResources.IdRes.tcmPharmacyRecommend) {
            openNewFourDiagnose();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        }
        // Opens the analytics page span that onPause closes under the same name.
        Analytics.pageStart(getContext(), "tcmDiagnoseHealth");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd(getContext(), "tcmDiagnoseHealth");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("requestCode is " + requestCode + " resultCode is " + resultCode);

        // Only result code 200 on request 1000 reloads; cancelled or other results leave the page
        // as it is.
        if (requestCode == 1000 && resultCode == 200) {
            // The reload is skipped while webView is null.
            if (webView != null) {
                webView.reload();
            }
        }
    }


    /**
     * Lets outside code refresh the page; it does nothing while webView is null.
     */
    public void reloadData() {
        if(webView!=null){
            webView.reload();
        }
    }
}
