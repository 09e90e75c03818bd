/*
 * Loads the risk-result page for the id in the launching intent, as riskResultUrl + "/" + id; for
 * id 7 that is riskResultUrl + "/7".
 */
package com.rennevan.risk.assess;

import android.content.Intent;
import android.os.Bundle;

import com.rennevan.common.activity.TCMCommonWebActivity;
import com.rennevan.common.WebUrls;

public class TCMRiskAssessResultActivity extends TCMCommonWebActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Intent myIntent = getIntent();

        int id = -1;

        if (myIntent != null)
        {
            id = myIntent.getIntExtra("id", -1);
        }

        String url = WebUrls.riskResultUrl + "/" + id;

        // A missing intent or extra leaves id at -1. In that case initWebView is never called, and
        // the activity stays open with no page loaded.
        if (id != -1)
        {
            initWebView(url);
        }
    }
}
