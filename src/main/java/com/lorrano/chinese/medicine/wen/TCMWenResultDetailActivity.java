/*
 * Opens the inquiry record detail in the shared web activity. When the intent id is not -1, it
 * appends the id and a cateId query parameter to the base inquiry file url. Otherwise it loads the
 * base url unchanged.
 */
package com.lorrano.chinese.medicine.wen;

import android.content.Intent;
import android.os.Bundle;

import com.common.util.LogUtil;
import com.rennevan.common.WebUrls;
import com.rennevan.common.activity.TCMCommonWebActivity;

// 概述：智能问诊分析结果详情
public class TCMWenResultDetailActivity extends TCMCommonWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        myTitleOperator.setTitleText("问诊档案详情");

        Intent intent = getIntent();

        String url = WebUrls.inquiryFileUrl;

        int id = -1;
        int cateId = 0;
        if (intent != null) {
            id = intent.getIntExtra("id", -1);
            // cateId falls back to -1 when the extra is missing, but stays 0 when there is no
            // intent. With id 12 and cateId 3, the url ends in 12?cateId=3.
            cateId = intent.getIntExtra("cateId", -1);
        }

        if (id != -1) {
            url = url + id + "?cateId=" + cateId;
        }

        LogUtil.e(" url is " + url + " id is " + id);

        initWebView(url);
    }

}
