/*
 * A web fragment showing the article list, with a bridge handler that reacts to page requests.
 * Message code 1005 opens a photo dialog, made once and reused. Title requests go to the title
 * bar. An "articleDetail" request carrying JSON such as {"id":42} starts the detail screen with id
 * 42. The assess button starts the same screen without an id. Back handling reports whether the
 * list page is showing and otherwise steps the web history back. Analytics page start and end
 * calls bracket resume and pause.
 */
package com.rennevan.stomach.healthy;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.common.analytics.Analytics;
import com.common.ui.titlebar.TitleBar;
import com.common.util.LogUtil;
import com.rennevan.common.WebUrls;
import com.rennevan.common.dialog.TCMPhotoDialog;
import com.rennevan.common.jsbridge.WebMessageHandler;
import com.rennevan.common.webfragment.WebViewFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class StomachHealthyFragment extends WebViewFragment {

    private TCMPhotoDialog photoDialog;

    @Override
    protected String getUrl() {
        return WebUrls.articleListUrl;
    }

    @Override
    protected void onWebViewReady() {
        // Stores the handler in the inherited titleBar field, handing it the title bar view, once
        // the web view exists.
        titleBar = new JsBridgeHandler(getActivity(), titleBarView);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.Id.btnAssess) {
            // This intent carries no "id" extra, so the detail screen falls back to -1.
            Intent intent = new Intent("com.rennevan.stomach.healthy.assess");
            // Limiting the intent to this app's package keeps the implicit action from resolving
            // to another app.
            intent.setPackage(getActivity().getPackageName());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean handleBackPressed() {

        // Returns true when no page or the list page is showing, so there is no web history to go
        // back through; otherwise it goes back one page and returns false.
        String url = webView.getUrl();
        if (url == null || url.length() == 0) {
            return true;
        }
        if (url.contains(WebUrls.articleListUrl)) {
            return true;
        } else {
            webView.goBack();
            return false;
        }
    }

    @Override
    public void onDetach() {
        if (titleBarView != null) {
            // Hides the title bar's left button before the fragment detaches.
            titleBarView.setLeftVisible(false);
        }
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.pageStart(getContext(), "tcmHealthInfomation");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd(getContext(), "tcmHealthInfomation");
    }


    private class JsBridgeHandler extends WebMessageHandler {

        public JsBridgeHandler(Activity activity, TitleBar titleBar) {
            super(activity, titleBar);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // request from the page to show the photo dialog
            if (msg.what == 1005) {
                if (photoDialog == null) {
                    photoDialog = new TCMPhotoDialog(StomachHealthyFragment.this.getActivity());
                }
                photoDialog.showDialog();
            }
        }

        @Override
        protected void setTitle(String title) {
            try {
                StomachHealthyFragment.this.titleBarView.setTitleVisible(true);
                StomachHealthyFragment.this.titleBarView.setTitle(title);
            } catch (NullPointerException e) {
                //ignore
            }
        }

        @Override
        protected void gotoNative(String pagName, String param) {
            LogUtil.e("pagName is " + pagName + " param is " + param);
            if (pagName.equals("articleDetail")) {
                try {
                    JSONObject json = new JSONObject(param);
                    int id = json.getInt("id");
                    Intent intent = new Intent();
                    intent.setAction("com.rennevan.stomach.healthy.assess");
                    intent.setPackage(StomachHealthyFragment.this.getActivity().getPackageName());
                    intent.putExtra("id", id);
                    StomachHealthyFragment.this.getActivity().startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void reloadPage() {
        if (webView != null) {
            // Always reloads the list page, not whatever page is currently showing.
            webView.loadUrl(WebUrls.articleListUrl);
        }
    }
}
