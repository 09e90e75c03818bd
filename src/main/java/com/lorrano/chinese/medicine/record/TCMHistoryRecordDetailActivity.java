/*
 * Web detail screen: onCreate picks the title and base URL from the style extra, appends the id
 * and loads the page. Back presses go through activityExit, which compares the web view's current
 * URL with that starting URL to choose between closing the screen and navigating back inside the
 * page.
 */
package com.lorrano.chinese.medicine.record;

import android.content.Intent;
import android.os.Bundle;

import com.lorrano.chinese.medicine.R;
import com.rennevan.common.WebUrls;
import com.rennevan.common.activity.TCMCommonWebActivity;

/**
 * 历史记录详情 (web page): extra "history_record_key" 307 shows the risk assessment detail, any
 * other value the four-diagnose diagnosis detail; extra "id" is the record (an int from the records
 * list, a string from the health tab's page, action com.lorrano.chinese.medicine.diagnose.health.detail).
 */
public class TCMHistoryRecordDetailActivity extends TCMCommonWebActivity {
    private String detailUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing extra counts as 302, which falls into the diagnosis branch.
        int style = intent.getIntExtra("history_record_key", 302);
        // Extras.get takes the id whatever its boxed type, and string concatenation prints it, so
        // id 15 gives healthDetailUrl + "/15" for an int or a string alike.
        Object id = intent.getExtras().get("id");
        if (style == 307) {
            myTitleOperator.setTitleText(getString(R.string.tcmRiskAssessRecord));
            detailUrl = WebUrls.riskDetailUrl + "/" + id;
        } else {
            myTitleOperator.setTitleText(getString(R.string.tcmDiagnoseRecord));
            detailUrl = WebUrls.healthDetailUrl + "/" + id;
        }
        initWebView(detailUrl);
    }

    @Override
    public void onBackPressed() {
        activityExit();
    }

    /**
     * Back closes the screen on the detail page itself and steps back inside the web view
     * otherwise.
     */
    @Override
    public void activityExit() {
        String webUrl = mWebView.getUrl();
        // A null URL, as before the first page has loaded, also closes the screen.
        if (webUrl == null || webUrl.equals(detailUrl)) {
            finish();
        } else {
            mWebView.goBack();
        }
    }
}
