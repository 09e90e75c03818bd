/*
 * Shows a pulse record detail page in the shared web activity. The base activity is set up first,
 * then the page URL is built from getBaseUrl plus the optional "id" extra and loaded. Subclasses
 * can override getBaseUrl to reuse the same id handling.
 */
package com.lorrano.chinese.medicine.qie;

import android.content.Intent;
import android.os.Bundle;

import com.common.util.LogUtil;
import com.rennevan.common.activity.TCMCommonWebActivity;
import com.rennevan.common.WebUrls;

public class TCMWaveformRecordResultDetailActivity extends TCMCommonWebActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        myTitleOperator.setTitleText("脉诊档案详情");
        
        final Intent intent = getIntent();
        String baseUrl = getBaseUrl();
        // -1 marks "no id". An id of 42 yields baseUrl + "/42".
        int id = -1;
        if(intent != null)
        {
            id = intent.getIntExtra("id", -1);
        }
        
        // the record id, when given, is appended as a path segment
        if(id!=-1)
        {
            baseUrl = baseUrl+"/"+id;
        }
        
        LogUtil.e(" url is "+baseUrl+" id is "+id);
        initWebView(baseUrl);
    }
    
    protected String getBaseUrl()
    {
        return WebUrls.pulseDetailUrl;
    }
}
