/*
 * Shows one follow-up's detail page, addressed as the detail URL plus "/" and the id extra (which
 * reads as -1 when absent). Back closes the screen only once the web view is at that URL or has
 * none; otherwise it steps back through the history.
 */
package com.rennevan.risk.assess;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.rennevan.common.WebUrls;
import com.rennevan.common.activity.TCMCommonWebActivity;

public class TCMGastrosiaVisitDetailActivity extends TCMCommonWebActivity {
    private String detailUrl = WebUrls.followupDetailUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myTitleOperator.setTitleText("");
        Intent intent = getIntent();
        if (intent != null){
            int id = intent.getIntExtra("id", -1);
            detailUrl = detailUrl + "/" + id;
        }
        initWebView(detailUrl);
    }

    @Override
    public void onBackPressed() {
        activityExit();
    }

    @Override
    public void activityExit() {
        String webUrl = mWebView.getUrl();
        Log.e("url"," webUrl is " + webUrl);
        if (webUrl == null){
            finish();
            return;
        }
        if (webUrl.equals(detailUrl)) {
            finish();
        } else {
            mWebView.goBack();
        }
    }

}
