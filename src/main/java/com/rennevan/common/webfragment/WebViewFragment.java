/*
 * Fragment that hosts a WebView. onCreateView inflates the layout, wraps the WebView in a
 * TCMWebViewOperator, calls the onWebViewReady hook, exposes a JsBridge to page scripts under the
 * name "terminal" and loads the URL from getUrl. Lifecycle callbacks are forwarded to the
 * operator, the WebView is destroyed with the view, and a network change reloads the page once the
 * status is positive.
 */
package com.rennevan.common.webfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.common.util.LogUtil;
import com.common.util.network.NetworkTool;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.jsbridge.JsBridge;
import com.rennevan.common.jsbridge.WebMessageHandler;
import com.rennevan.common.webview.TCMWebViewOperator;

public class WebViewFragment extends BaseFragment {

    protected WebView webView;
    protected TCMWebViewOperator webViewOperator;
    protected WebMessageHandler titleBar; //标题设置

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.LayoutRes.lib_tcm_webview_layout, container, false);
        webView = rootView.findViewById(ResourceIds.IdRes.webView);
        webViewOperator = new TCMWebViewOperator(getActivity(), webView, rootView);
        // The hook runs before the bridge is built, so a titleBar assigned here is the one handed
        // to JsBridge; assigning it later does not reach the bridge.
        onWebViewReady();
        webView.addJavascriptInterface(new JsBridge(titleBar, getContext().getApplicationContext()), "terminal");
        loadUrl(getUrl());
        // A status of zero or less shows the network error, but the view is still returned and the
        // load has already started.
        int width = NetworkTool.getNetwordStatus(getContext());
        if (width <= 0) {
            NetworkTool.showNetworkError(getContext(), width);
        }
        return rootView;
    }

    /**
     * Rebinds the operator to the current WebView on every call before starting the load.
     */
    public void loadUrl(String url) {
        webViewOperator.setWebView(webView);
        webViewOperator.initWebView(url);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseWebView();
    }

    /**
     * Loading stops before the WebView is destroyed, and the field is then nulled so
     * onNetworkChanged skips the reload for a view that no longer exists.
     */
    protected void releaseWebView() {
        if (webView != null) {
            webView.stopLoading();
            webView.clearCache(true);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        if (titleBar != null) {
            titleBar.setCommonTitle(null);
        }
    }

    @Override
    public void onNetworkChanged(int networkStatus) {
        int width = NetworkTool.getNetwordStatus(getContext());
        LogUtil.e(" networdStatus is " + width);
        if (webView != null && width > 0) {
            reloadPage();
        }
    }

    protected void reloadPage() {
        webView.reload();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webViewOperator != null) {
            webViewOperator.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webViewOperator != null) {
            webViewOperator.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webViewOperator != null) {
            webViewOperator.onDestroy();
        }
        // Nulled after its own onDestroy so any later onStart or onStop call skips the operator.
        webViewOperator = null;
    }

    @Override
    public void onClick(View v) {
    }

    protected void onWebViewReady() {
    }

    /**
     * Defaults to an empty string; subclasses override it to supply the page that onCreateView
     * loads.
     */
    protected String getUrl() {
        return "";
    }

}
