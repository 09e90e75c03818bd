/*
 * Web view fragment for the inquiry pages. It reads userId, type, id and diagnose_data from its
 * arguments, builds the start url in getUrl, and routes calls from the page through JsBridgeClient
 * into handleNativeCall. A "userAnswer" call opens TCMWenResultActivity with request code 3000,
 * and the returned result either reloads the start page or finishes the activity. currentUrl
 * records the start url so handleBack can tell whether the web view is still on it. On the start
 * page it finishes the activity and returns diagnose_data with result code 7; on any other page it
 * goes back one page.
 */
package com.lorrano.chinese.medicine.wen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.ui.titlebar.TitleBar;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.WebUrls;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.jsbridge.WebMessageHandler;
import com.rennevan.common.webfragment.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

// 概述：该界面为智能问诊界面
public class WenWebFragment extends WebViewFragment {
    protected int userId = -1;
    /**
     * TCMWenMainActivity does not set the "type" argument, so under that activity type stays -1.
     */
    protected int type = -1;
    private String currentUrl = "";
    private TCMFourDiagnoseCheckData diagnoseData;// 诊断采集的结果数据
    /**
     * An id of 1000, like a type of 1, makes every native call from the page finish the activity.
     */
    protected int id = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getInt("userId", -1);
            type = args.getInt("type", -1);
            id = args.getInt("id", 0);
            diagnoseData = args.getParcelable("diagnose_data");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Loads getUrl without updating currentUrl, unlike reloadPage.
     */
    protected void reloadUrl() {
        String url = getUrl();
        webView.loadUrl(url);
    }

    @Override
    protected String getUrl() {
        String baseUrl = WebUrls.healthSymptomUrl;
        String addSrc= TcmHelper.resolveAddSrc(getContext());

        String context = baseUrl;

        // Only this one add-source value adds a query parameter. Any other value returns the base
        // url unchanged.
        if (addSrc.equals("APP-BQXTWJK")) {
            context = baseUrl + "?addSrc=" + addSrc;
        }

        return context;
    }

    @Override
    protected void onWebViewReady() {
        // Until this runs, currentUrl is empty. Every string contains the empty string, so
        // handleBack would then finish the activity on any page.
        currentUrl = getUrl();
        titleBar = new JsBridgeClient(getActivity(), titleBarView);
    }

    protected void handleNativeCall(String type, String data) {
        // A type of 1 or an id of 1000 finishes the host activity for every call, whatever its
        // type or data.
        if (this.type == 1 || id == 1000) {
            Activity activity = getActivity();
            activity.finish();
        } else {
            LogUtil.e(" param is " + data);
            if (type.equals("userAnswer")) {

                // 切换到问诊答题结果页面
                int id = -1;
                try {
                    JSONObject json = new JSONObject(data);
                    // If data is not JSON or lacks id, id stays -1 and the result page still
                    // opens. TCMWenResultActivity then skips loading for that id.
                    id = json.getInt("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                openResultPage(id);
            }

        }
    }

    protected void openResultPage(int id) {
        Intent intent = new Intent();
        intent.putExtra("userId", userId);
        intent.putExtra("diagnose_data", diagnoseData);
        intent.setClass(getActivity(), TCMWenResultActivity.class);
        intent.putExtra("id", id);
        // Started from the activity rather than the fragment, so the result arrives in the
        // activity's onActivityResult. That method forwards it back here with request code 3000.
        getActivity().startActivityForResult(intent, 3000);
    }

    private class JsBridgeClient extends WebMessageHandler {

        public JsBridgeClient(Activity activity, TitleBar titleBar) {
            super(activity, titleBar);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            int type = msg.what;
        }

        @Override
        protected void gotoNative(String type, String data) {
            WenWebFragment.this.handleNativeCall(type, data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 8 with result 0 reloads the start url without resetting currentUrl.
        if (requestCode == 8 && resultCode == 0) {
            // 重新加载页面url
            reloadUrl();
        } else if (requestCode == 3000 && resultCode == 8) {
            // 从问诊答题结果页面返回应答中显示
            diagnoseData = data.getParcelableExtra("diagnose_data");
            if (diagnoseData != null) {
                currentUrl = getUrl();
                webView.loadUrl(currentUrl);
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // 屏蔽原来的
    }

    public void handleBack() {
        String url = webView.getUrl();
        // A null or empty url, or one containing the start url, counts as the start page. For
        // example, the start url with an added fragment still matches. In that case the activity
        // finishes, passing diagnose_data back with result 7 when there is any.
        if (url == null || url.length() == 0 || url.contains(currentUrl)) {
            if (diagnoseData != null) {
                Intent intent = new Intent();
                intent.putExtra("diagnose_data", diagnoseData);
                this.getActivity().setResult(7, intent);
            }
            this.getActivity().finish();
        } else {
            webView.goBack();
        }
    }

    /**
     * Unlike reloadUrl, this also refreshes currentUrl.
     */
    @Override
    protected void reloadPage() {
        currentUrl = getUrl();
        webView.loadUrl(currentUrl);
    }
}
