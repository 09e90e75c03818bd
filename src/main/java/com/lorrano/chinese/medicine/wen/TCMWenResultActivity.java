/*
 * Shows the outcome of one inquiry answer set. It reads the record id from the intent extra "id"
 * and fetches the record from the server asynchronously while a wait dialog is open. It then fills
 * the title and creation time into the views. The response callbacks post back to the UI thread
 * through showResult or showError, and both close the dialog. Clicks open the detail page with the
 * record id and the cateId from the response, restart diagnosis, or move to the next category.
 */
package com.lorrano.chinese.medicine.wen;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.ResponseListener;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.activity.TCMCommonResultActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMGetRequest;
import com.lorrano.chinese.medicine.resources.ResourceIndex;

import org.json.JSONException;
import org.json.JSONObject;

// 概述：智能问诊分析结果界面
public class TCMWenResultActivity extends TCMCommonResultActivity implements View.OnClickListener {
    private TextView numberView;
    private TextView timeView;
    private TextView docNumberView;
    private int cateId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = createContentView();
        setContentView(root);

        myTitleOperator = new TitleOperator(this, root);
        myTitleOperator.setTitleText(getString(ResourceIndex.StringIds.smart_wen));

        numberView = (TextView) findViewById(ResourceIndex.ViewIds.tvNumber);
        timeView = (TextView) findViewById(ResourceIndex.ViewIds.tvTime);
        docNumberView = (TextView) findViewById(ResourceIndex.ViewIds.tvDocNumber);

        View frameDetail = findViewById(ResourceIndex.ViewIds.frameDetail);

        Button btnGoToHome = (Button) findViewById(ResourceIndex.ViewIds.btnGoToHome);
        if (btnGoToHome != null) {
            btnGoToHome.setOnClickListener(this);
        }
        frameDetail.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The default of -1 means no record was given, which makes loadResult return without
            // sending a request.
            categoryRequestId = intent.getIntExtra("id", -1);
        }

        // The dialog must exist before loadResult runs, because loadResult shows it.
        tcmWaitDialog = new CommonDialog(this);

        loadResult(categoryRequestId);

        // The same value 8 is passed to goToNextCategory in onClick, so the two calls must stay in
        // step.
        setupNextButton(8, this, getString(ResourceIndex.StringIds.tcmStartQieCollect));
    }

    /**
     * Subclasses can override this to supply a different layout. That layout must still contain
     * the ids looked up in onCreate, and frameDetail is required because its listener is set
     * without a null check.
     */
    protected View createContentView() {
        return LayoutInflater.from(this).inflate(ResourceIndex.LayoutIds.act_wen_result, null);
    }

    /**
     * An id of -1 sends no request, and the wait dialog is never shown.
     */
    private void loadResult(int id) {
        if (id == -1) {
            return;
        }

        tcmWaitDialog.showDialog();

        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                // A code of 0 means success. The data string must be a JSON object with title,
                // createdTime and cateId. A missing key or a non-object string goes to showError
                // with the JSON exception's message.
                if (result.getCode() == 0) {
                    String jsonData = result.getString("data");
                    LogUtil.e(" jsonData is "+jsonData);
                    try {
                        JSONObject json = new JSONObject(jsonData);
                        String title = json.getString("title");
                        long createdTime = json.getLong("createdTime");
                        // cateId is kept for the detail page opened from frameDetail. It stays 0
                        // until a response arrives.
                        cateId = json.getInt("cateId");

                        String time = Helper.long2DateString(createdTime);
                        // The title is passed as the number and is shown in numberView and, with a
                        // prefix, in docNumberView.
                        showResult(title, time);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showError(e.getMessage());
                    }

                } else {
                    showError(result.getString("message"));
                }
            }

            @Override
            public void onError(JsonResult result) {
                showError(result.getString("message"));
            }
        };

        // The record id is appended as the last path segment after the base API url. For example,
        // id 12 ends the url in questionUserAnswers/12.
        String url = ApiUrl.getBaseUrl() + "diagnosis/questionUserAnswers/" + id;
        TCMGetRequest request = new TCMGetRequest(this, url, listener);
        request.startAsync();
    }

    /**
     * Posted with runOnUiThread, so the dialog and views are touched on the UI thread whichever
     * thread the callback runs on.
     */
    private void showResult(final String number, final String time) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tcmWaitDialog.closeDialog();
                setResultText(number, time);
            }
        });
    }

    /**
     * docNumberView is optional in the layout. When present, it shows the tcmDocNumber string
     * directly followed by the number.
     */
    protected void setResultText(String number, String time) {
        numberView.setText(number);
        timeView.setText(time);
        if (docNumberView != null) {
            String numberPre = getResources().getString(ResourceIndex.StringIds.tcmDocNumber);
            docNumberView.setText(numberPre + number);
        }
    }

    /**
     * The server's message, or the JSON exception text, is shown as a toast after the dialog
     * closes.
     */
    private void showError(final String errorText) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tcmWaitDialog.closeDialog();
                CommonUtil.showToast(getApplicationContext(), errorText);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIndex.ViewIds.btnGoToHome) {
            // 返回首页
            TcmHelper.restartDiagnose(this);
        } else if (id == ResourceIndex.ViewIds.frameDetail) {
            // The detail page receives the record id and the cateId from the loaded response. If
            // the response has not arrived yet, cateId is still 0.
            Intent intent = new Intent();
            intent.putExtra("id", categoryRequestId);
            intent.putExtra("cateId", cateId);
            intent.setClass(this, TCMWenResultDetailActivity.class);
            startActivity(intent);
        } else if (id == ResourceIndex.ViewIds.btnStartNext) {
            goToNextCategory(8);
        }
    }

}
