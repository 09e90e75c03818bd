/*
 * Shows the risk-question web page inside the shared web activity and hands the user's answer back
 * to the caller. onCreate builds the page URL from the launching intent's "id" extra and the
 * resolved addSrc, then loads it. Back presses go through activityExit, which steps back through
 * the web history until the question page itself is on screen. webGotoNative takes the page's
 * "userAnswer" call, puts the answer id into a result intent and finishes.
 */
package com.rennevan.risk.assess;

import android.content.Intent;
import android.os.Bundle;

import com.common.util.LogUtil;
import com.rennevan.common.activity.TCMCommonWebActivity;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.WebUrls;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMRiskAssessActivity extends TCMCommonWebActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        myTitleOperator.setTitleText("基本信息");

        String url = WebUrls.riskQuestionUrl;

        Intent myIntent = getIntent();

        if (myIntent != null)
        {
            // Example: id 12 with addSrc equal to the one value checked below gives
            // riskQuestionUrl + "?riskId=12&addSrc=" + that value, and any other addSrc gives just
            // "?riskId=12". The "userId" extra is only logged.
            int id = myIntent.getIntExtra("id", -1);
            int useId = myIntent.getIntExtra("userId", -1);

            LogUtil.e(" id is " + id + " useId is " + useId);

            String addSrc = TcmHelper.resolveAddSrc(this);

            if (id != -1)
            {
                url += "?riskId=" + id;

                if (addSrc.equals("APP-BQXTWJK"))
                {
                    url += "&addSrc=" + addSrc;
                }
            }
            else
            {
                // Without an id the addSrc parameter opens the query string, hence "?" here rather
                // than "&".
                if (addSrc.equals("APP-BQXTWJK"))
                {
                    url += "?addSrc=" + addSrc;
                }
            }

        }

        LogUtil.e(" url is " + url);

        initWebView(url);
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
        // A null URL means nothing is loaded, so there is no history to step back through and the
        // activity closes.
        String url = mWebView.getUrl();
        if (url == null)
        {
            finish();

            return;
        }

        // Any URL containing the base question URL counts as the first page and closes the
        // activity, including one with the riskId or addSrc query. Deeper pages step back one
        // history entry instead.
        if (url.contains(WebUrls.riskQuestionUrl))
        {
            finish();
        }
        else
        {
            mWebView.goBack();
        }
    }

    /**
     * h5调用安卓方法
     */
    @Override
    public void webGotoNative(String pageName, String parem)
    {
        LogUtil.e("pageName is " + pageName + " parem is " + parem);

        // Other pageName values are ignored and leave the activity open.
        if (pageName.equals("userAnswer"))
        {
            // If parem is not valid JSON or lacks an integer "id", the JSONException is only
            // printed and -1 is returned to the caller.
            int id = -1;

            try
            {
                JSONObject jsonObject = new JSONObject(parem);
                id = jsonObject.getInt("id");
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

            Intent myIntent = new Intent();
            myIntent.putExtra("id", id);
            // Result code 0 is the value of RESULT_CANCELED, so the caller has to read the "id"
            // extra rather than test for RESULT_OK.
            setResult(0, myIntent);
            finish();
        }
    }
}
