/*
 * Shows the follow-up web page, adding the user id as a userId query parameter when the caller
 * gave one. Back steps through the web view's history until the page is the start URL again, then
 * closes; a null current URL closes at once. Every native call from the page opens the medication
 * screen with the user id and the page's parameter, whatever pageName it names.
 */
package com.rennevan.risk.assess;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.rennevan.common.WebUrls;
import com.rennevan.common.activity.TCMCommonWebActivity;

public class TCMGastrosiaVisitActivity extends TCMCommonWebActivity {
    //用户id
    private int userId = -1;
    private String visitUrl = WebUrls.followupQuestionUrl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myTitleOperator.setTitleText("");
        Intent intent = getIntent();
        if (intent != null){
            intent.getIntExtra("id", -1);
            userId = intent.getIntExtra("userId", -1);
            if (userId != -1){
                visitUrl = visitUrl + "?userId=" + userId;
            }
        }
        initWebView(visitUrl);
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
        // Exact text match: the start URL with any added query or fragment counts as another page,
        // so back goes back instead of closing.
        if (webUrl.equals(visitUrl)) {
            finish();
        } else {
            mWebView.goBack();
        }
    }

    @Override
    public void webGotoNative(String pageName, String param) {
        Log.e("url","pageName is " + pageName + " parem is " + param);
        Intent intent = new Intent("com.rennevan.mediacation.information");
        intent.setPackage(getPackageName());
        intent.putExtra("userId",userId);
        intent.putExtra("wenParam", param);
        startActivity(intent);
    }

}
