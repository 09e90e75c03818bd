/*
 * Shows the gastric health information list in the shared web activity. The back key walks back
 * through the web history, and once the list page itself is showing it closes the activity.
 */
package com.rennevan.risk.assess;

import android.os.Bundle;

import com.rennevan.common.activity.TCMCommonWebActivity;
import com.rennevan.common.WebUrls;

public class TCMStomachHealthyInfoActivity extends TCMCommonWebActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        String infoUrl = WebUrls.gastricHealthInfoListUrl;

        initWebView(infoUrl);
    }

    @Override
    public void onBackPressed()
    {
        activityExit();
    }

    /**
     * 退出当前界面
     */
    @Override
    public void activityExit()
    {
        String url = mWebView.getUrl();
        // The list URL is matched with contains, so a list URL with extra path or query text also
        // counts as the top page. A null URL means nothing is loaded, which also closes the
        // screen.
        if (url == null || url.contains(WebUrls.gastricHealthInfoListUrl))
        {
            finish();
        }
        else
        {
            mWebView.goBack();
        }
    }
}
