/*
 * Base for the result page of one of four diagnosis categories, identified by the codes 6 to 9.
 * The shared TCMFourDiagnoseCheckData arrives in the "diagnose_data" extra. setupNextButton or
 * goToNextCategory marks the current category done, then either shows the summary dialog once all
 * four are finished or launches the next category. activityExit hands the updated data back to the
 * caller with resultStyle as the result code. onActivityResult takes in the data returned under
 * request code 3000.
 */
package com.rennevan.common.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.common.analytics.Analytics;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.dialog.FourDiagnoseResultDialog;

/**
 * 分类结果反馈的基类
 *
 */
public class TCMCommonResultActivity extends TCMCommonActivity {
    protected FourDiagnoseResultDialog resultDialog;
    protected TCMFourDiagnoseCheckData diagnoseData;
    /**
     * markCategoryFinished copies this into the request-id field of the finished category, so
     * subclasses set it before that call.
     */
    protected int categoryRequestId = 0;
    /**
     * The category code passed to setupNextButton. It is used as this page's result code and as
     * the only result code accepted from request 3000.
     */
    protected int resultStyle = 0;
    protected Button nextButton;

    /**
     * 是否显示下一步按钮
     *
     * @param resultCode:结果码
     * @param listener：监听
     * @param text:下一步按钮显示标题
     */
    protected void setupNextButton(int resultCode, View.OnClickListener listener, String text) {
        resultStyle = resultCode;
        diagnoseData = getIntent().getParcelableExtra("diagnose_data");
        // The button is looked up by resource name. If the layout has none, only resultStyle and
        // diagnoseData are stored.
        nextButton = (Button) findViewById(CommonUtil.getIdResId(this, "btnStartNext"));
        if (nextButton != null) {
            nextButton.setOnClickListener(listener);
            if (diagnoseData != null) {
                markCategoryFinished(resultCode, diagnoseData);
                // When every category is done, the summary dialog is shown instead of revealing
                // the next button. The dialog is built once and reused.
                if (diagnoseData.isAllFinish()) {
                    if (resultDialog == null) {
                        resultDialog = new FourDiagnoseResultDialog(TCMCommonResultActivity.this);
                        resultDialog.setDiagnoseData(diagnoseData);
                    }
                    resultDialog.showDialog();
                } else {
                    nextButton.setText(text);
                    nextButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 标志分类结果已经完成
     *
     * @param resultCode:结果
     * @param diagnoseData:数据
     */
    protected void markCategoryFinished(int resultCode, TCMFourDiagnoseCheckData diagnoseData) {
        // Codes 6 to 9 set the matching finish flag and request id; any other code changes
        // nothing. Calling it again with the same code just writes the same values.
        if (diagnoseData != null) {
            switch (resultCode) {
                case 6:
                    diagnoseData.mIsWangFinish = true;
                    diagnoseData.reqTongueId = categoryRequestId;
                    break;
                case 7:
                    diagnoseData.mIsTingFinish = true;
                    diagnoseData.reqSoundId = categoryRequestId;
                    break;
                case 8:
                    diagnoseData.mIsWenFinish = true;
                    diagnoseData.reqQuestionId = categoryRequestId;
                    break;
                case 9:
                    diagnoseData.mIsQieFinish = true;
                    diagnoseData.reqPulseId = categoryRequestId;
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 分类结果页面跳转事件（进行下一个分类检查）
     *
     * @param resultCode：结果码
     */
    protected void goToNextCategory(int resultCode) {
        if (diagnoseData == null) {
            return;
        }
        markCategoryFinished(resultCode, diagnoseData);
        if (diagnoseData.isAllFinish()) {
            if (resultDialog == null) {
                resultDialog = new FourDiagnoseResultDialog(TCMCommonResultActivity.this);
                resultDialog.setDiagnoseData(diagnoseData);
            }
            resultDialog.showDialog();
        } else {
            // 6 becomes 7, 7 becomes 8 and 8 becomes 9, while 9 or any other code keeps the
            // default 6. For example, finishing 9 while 7 is still open launches category 6.
            int nextResultCode = 6;
            switch (resultCode) {
                case 6:
                    nextResultCode = 7;
                    break;
                case 7:
                    nextResultCode = 8;
                    break;
                case 8:
                    nextResultCode = 9;
                    break;
                default:
                    break;
            }
            startCategory(nextResultCode, diagnoseData);
        }
    }

    /**
     * 启动分类检查页面
     */
    private void startCategory(int nextResultCode, TCMFourDiagnoseCheckData diagnoseData2) {
        // Each code maps to the intent action of its category page. Codes outside 6 to 9 start
        // nothing.
        switch (nextResultCode) {
            case 6:
                TcmHelper.startDiagnoseForResult(TCMCommonResultActivity.this, "com.rennevan.smart.diagnose.category.wang", diagnoseData2);
                break;
            case 7:
                TcmHelper.startDiagnoseForResult(TCMCommonResultActivity.this, "com.rennevan.smart.diagnose.category.ting", diagnoseData2);
                break;
            case 8:
                TcmHelper.startDiagnoseForResult(TCMCommonResultActivity.this, "com.rennevan.smart.diagnose.category.wen", diagnoseData2);
                break;
            case 9:
                TcmHelper.startDiagnoseForResult(TCMCommonResultActivity.this, "com.rennevan.smart.diagnose.category.qie.select", diagnoseData2);
                break;
            default:
                break;
        }
    }

    /**
     * 构造新的额外数据（结果实体类）
     */
    protected Intent buildResultIntent() {
        Intent intent = new Intent();
        // The data goes back under the same "diagnose_data" key it arrived with, so the caller can
        // read the finish flags.
        intent.putExtra("diagnose_data", diagnoseData);
        return intent;
    }

    /**
     * 退出当前activity
     */
    @Override
    public void activityExit() {
        // Overrides the base exit so both the title back action and this call return resultStyle
        // and the data before finishing.
        setResult(resultStyle, buildResultIntent());
        finish();
    }

    /**
     * 后台返回结果的接收
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("requestCode is 3000 resultCode is " + resultCode + " mCurrentStyle is " + resultStyle);
        // Only request 3000 with a result code equal to resultStyle is taken. The returned data
        // replaces diagnoseData and becomes null if the result carries no intent.
        if (requestCode == 3000 && resultCode == resultStyle) {
            diagnoseData = data != null ? data.getParcelableExtra("diagnose_data") : null;
            LogUtil.e("tcmFourDiagnoseCheckData is " + diagnoseData);
            if (diagnoseData != null && nextButton != null && diagnoseData.isAllFinish()) {
                // Once all categories are finished, the next button label switches to the
                // start-assessment string.
                nextButton.setText(getResources().getString(ResourceIds.StringRes.tcmStartAsess));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.resume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pause(this);
    }
}
