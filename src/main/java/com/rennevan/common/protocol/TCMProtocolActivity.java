/*
 * Opens the agreement or the legal statement page in the shared web activity, choosing the title
 * and URL from the "protocol_style" intent extra.
 */
package com.rennevan.common.protocol;

import android.content.Intent;
import android.os.Bundle;

import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.WebUrls;
import com.rennevan.common.activity.TCMCommonWebActivity;

/**
 * 协议页面
 */
public class TCMProtocolActivity extends TCMCommonWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myTitleOperator.setTitleText(getString(ResourceIds.StringRes.tcmStomachHealthyProtocol));
        Intent intent = getIntent();
        // 301 = normal protocol, 4001 = legal notice
        int style = 301;
        if (intent != null) {
            style = intent.getIntExtra("protocol_style", 301);
            if (style == 4001) {
                myTitleOperator.setTitleText(getString(ResourceIds.StringRes.tcmLegalNotice));
            }
        }
        final String url = getProtocolUrl(style);

        initWebView(url);
    }

    protected String getProtocolUrl(int style) {
        String url = WebUrls.agreementUrl;
        // The URL check tests only for 301, so any other style, not just 4001, loads the legal
        // statement URL.
        if (style != 301) {
            url = WebUrls.legalStatementUrl;
        }

        // For one specific source string returned by resolveAddSrc, a name query parameter is
        // added to the URL.
        if (TcmHelper.resolveAddSrc(this).equals("APP-BQXTWJK")) {
            url = url + "?name=" + getString(ResourceIds.StringRes.tcm_protocol_name);
        }
        return url;
    }
}
