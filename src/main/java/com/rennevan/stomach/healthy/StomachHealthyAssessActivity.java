/*
 * Shows one article in a web view whose address is the article-detail base URL plus "/" and the
 * integer "id" extra. Back presses step back through web history until the page matches that
 * address, then close the screen; exit requests from the web layer take the same route.
 */
package com.rennevan.stomach.healthy;

import android.content.Intent;
import android.os.Bundle;

import com.rennevan.common.WebUrls;
import com.rennevan.common.activity.TCMCommonWebActivity;

public class StomachHealthyAssessActivity extends TCMCommonWebActivity {

    private String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // Without an "id" extra the address ends in "/-1"; with no intent at all the address
            // stays empty.
            int id = intent.getIntExtra("id", -1);
            url = WebUrls.articleDetailUrl + "/" + id;
        }
        initWebView(url);
    }

    @Override
    public void onBackPressed() {
        // An empty address is contained in every string, so then back always closes the screen.
        if (mWebView.getUrl() == null || mWebView.getUrl().contains(url)) {
            finish();
        } else {
            mWebView.goBack();
        }
    }

    @Override
    public void activityExit() {
        onBackPressed();
    }
}
