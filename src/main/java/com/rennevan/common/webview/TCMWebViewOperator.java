/*
 * Drives one WebView together with its loading panel, error panel and reload button, which are
 * found by resource name inside a parent view. The host first calls initWebView(url), which
 * configures the WebView, installs the client and starts the load. The client's finish and error
 * callbacks then switch between the panels. The isLoadError flag is shared by the client, reload()
 * and the network receiver: a failed or offline load sets it, and a later reconnect or button
 * press clears it and loads again. The host must forward onStart, onStop and onDestroy so the
 * receiver is registered and unregistered in step with its own lifecycle.
 */
package com.rennevan.common.webview;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.network.NetWorkChangReceiver;
import com.common.util.network.NetworkTool;
import com.rennevan.common.TcmHelper;

import java.lang.ref.WeakReference;

/**
 * 针对webView的断网，重连等相关处理
 * */
public class TCMWebViewOperator implements View.OnClickListener {
    //网络改变广播
    protected WebNetworkChangeReceiver mWebNetworkChangeReceiver;
    //请求加载的Url地址
    protected String mWebUrl = "";
    //当前Activity
    private WeakReference<Activity> mAct;
    //显示页面内容的WebView
    protected WebView mWebView;
    /**
     * Set when a load fails or when the network is down at load time, and cleared only by reload()
     * or a reconnect. While it is true, onPageFinished leaves the error panel showing.
     */
    private boolean isLoadError = false;
    //网络异常相关View
    protected View liError;
    //WebView容器
    protected View frWebView;
    //加载结束后，需要制空的View
    private View liLoading;
    //网络异常的H5页面
    private String errorPath = "file:///android_asset/network/reload.html";
    //父容器
    protected View mMainView;

    /**
     * Every view is looked up by name, so any of them may be null when the layout lacks it, and
     * each later use checks for that. The reload button is wired only when an error panel exists.
     * The activity is held weakly so this object does not keep it alive.
     */
    public TCMWebViewOperator(Activity activity, WebView webView, View main) {
        mAct = new WeakReference<>(activity);
        this.mWebView = webView;
        mWebNetworkChangeReceiver = new WebNetworkChangeReceiver(activity);
        this.mMainView = main;
        frWebView = main.findViewById(CommonUtil.getIdResId(activity, "frWebView"));
        liError = main.findViewById(CommonUtil.getIdResId(activity, "liError"));
        liLoading = main.findViewById(CommonUtil.getIdResId(activity, "liLoading"));
        if (liError != null) {
            View btnError = main.findViewById(CommonUtil.getIdResId(activity, "btnRelead"));
            if (btnError != null) {
                btnError.setOnClickListener(this);
            }
        }
    }

    /**
     * Does nothing when no WebView is set; otherwise it applies the shared base settings first and
     * then installs the client.
     */
    protected void initWebView(){
        if(mWebView != null){
            //WebView基础配置
            TcmHelper.configureWebView(mWebView);
            setWebViewClient();
        }
    }

    /**
     * Dereferences mWebView without a check, so the caller must set it first.
     */
    public void setWebViewClient(){
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.e("web", " shouldOverrideUrlLoading url is " + url);
                // Only logs; returning super's result leaves the navigation to the WebView itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A failed load can still report onPageFinished, and this return keeps that
                // callback from hiding the error panel.
                if (isLoadError) {
                    return;
                }
                if (liError != null){
                    liError.setVisibility(View.GONE);
                }
                if(liLoading != null){
                    liLoading.setVisibility(View.GONE);
                }
                if(mWebView != null){
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isLoadError = true;
                LogUtil.e("web", " onReceivedError errorCode is " + errorCode + " description is " +
                        description +  " isLoadError is " + isLoadError);
                if(null == mAct){
                    return;
                }
                if(liError != null) {
                    liError.setVisibility(View.VISIBLE);
                }
                if(mWebView != null){
                    mWebView.setVisibility(View.GONE);
                }
                if(liLoading != null){
                    liLoading.setVisibility(View.GONE);
                }
            }
        });
    }

    public void setWebView(WebView webView) {
        mWebView = webView;
    }

    /**
     * Returns without loading once the activity has been collected. The url must not be null. An
     * empty url skips loadUrl but still shows the loading panel.
     */
    public void initWebView(String url) {
        if (null == mAct) {
            return;
        }
        Activity act = mAct.get();
        if (null == act) {
            return;
        }
        initWebView();
        int networkStatus = NetworkTool.getNetwordStatus(act);
        if(liLoading != null) {
            liLoading.setVisibility(View.VISIBLE);
        }
        if(liError != null) {
            liError.setVisibility(View.GONE);
        }
        this.mWebUrl = url;
        if(mWebUrl.length() != 0){
            mWebView.loadUrl(mWebUrl);
        }
        // The network is checked only after loadUrl, so the load is attempted even when offline,
        // and the flag lets the receiver retry mWebUrl on reconnect.
        if (networkStatus < 0) {
            isLoadError = true;
            return;
        }
    }

    /**
     * When offline it only sets the flag and leaves the panels as they are, so the error panel
     * stays until the connection returns.
     */
    protected void reload(){
        if (null == mAct) {
            return;
        }
        Activity act = mAct.get();
        if (null == act) {
            return;
        }
        int networkStatus = NetworkTool.getNetwordStatus(act);
        if (networkStatus < 0) {
            isLoadError = true;
            return;
        }
        if(liError != null) {
            liError.setVisibility(View.GONE);
        }
        if(liLoading != null) {
            liLoading.setVisibility(View.VISIBLE);
        }
        isLoadError = false;
        // This reloads the WebView's current URL rather than mWebUrl, so a page the user navigated
        // to inside the WebView is the one loaded again.
        String url = mWebView.getUrl();
        mWebView.loadUrl(url);
    }

    @Override
    public void onClick(View view) {
        reload();
    }

    /**
     *生命周期，外层调Activity或Fragment的Start
     * */
    public void  onStart(){
        // Must be paired with onStop so the receiver is registered only while the host is started.
        mWebNetworkChangeReceiver.registNetworkReceiver();
    }

    /**
     *生命周期，外层调Activity或Fragment的Stop
     * */
    public void onStop(){
        mWebNetworkChangeReceiver.unregistNetworkReceiver();
    }

    /**
     *生命周期，外层调Activity或Fragment的Destroy
     * */
    public void onDestroy(){
        // Unregisters again in case onStop did not run. After this mWebView is null, so reload and
        // initWebView(url) must not be called.
        mWebNetworkChangeReceiver.unregistNetworkReceiver();
        if(mWebView != null){
            mWebView.stopLoading();
            mWebView.clearCache(true);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * 当网络变化后的处理，网络恢复且之前加载失败时重新加载页面
     */
    protected class WebNetworkChangeReceiver extends NetWorkChangReceiver {

        public WebNetworkChangeReceiver(Context context) {
            super(context);
        }

        /**
         * A disconnect changes nothing here; failure is recorded only through load errors and
         * offline checks.
         */
        @Override
        protected void onNetworkDisconnect() {
        }


        @Override
        protected void onNetworkConnect(int networkType) {
            LogUtil.e("net", " isLoadError is " + isLoadError + " webUrl is " + mWebUrl);
            // Retries only after a recorded failure, and always with the originally requested
            // mWebUrl.
            if (isLoadError) {
                isLoadError = false;
                if(mWebView != null) {
                    mWebView.loadUrl(mWebUrl);
                }
                if(liLoading != null) {
                    liLoading.setVisibility(View.VISIBLE);
                }
                if(liError != null) {
                    liError.setVisibility(View.GONE);
                }
            }
        }

    }
}
