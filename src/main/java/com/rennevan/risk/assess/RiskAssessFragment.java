/*
 * Loads a user's latest answer record, marks each part already filled in, and saves new parts as
 * the user returns from the screens this fragment opens. Network callbacks do not touch the views;
 * each posts a code to the shared handler, which closes the loading dialog and then acts: 2000
 * after a load, 2001 after submission, -1000 to toast a text, while 2002 after a plain save only
 * ends the wait. isPatch and recordId choose between a PATCH of the open record and a POST of a
 * new one; the load, the submit callbacks and updateCheckIcons all set them.
 */
package com.rennevan.risk.assess;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.common.analytics.Analytics;
import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.imgTab.ImgTab;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.common.util.view.ViewUtil;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMPatchRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.webfragment.BaseFragment;
import com.rennevan.risk.assess.data.DiagnoseResultData;
import com.rennevan.risk.assess.data.TCMRiskAssessData;
import com.rennevan.risk.assess.data.TCMRiskAssessPatchData;
import com.rennevan.risk.assess.data.TCMRiskAssessPostData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 风险评估
 */
public class RiskAssessFragment extends BaseFragment {

    private MyViewLayout viewLayout;
    //用户的id
    private int userId = -1;

    private TCMFourDiagnoseCheckData fourDiagnoseData;
    /**
     * Request code for every screen opened for a result; onActivityResult handles only results
     * that carry it and a data intent.
     */
    private final int requestCode = 307;
    /**
     * Last record loaded or submitted. Status 0 means it is still open and later saves patch it.
     * Status 1 means it was already submitted, so its answers are dropped and a new record starts.
     * It starts null and is set to null for any other status.
     */
    private TCMRiskAssessData riskAssessData;
    /**
     * Four-diagnosis request ids, set by updateCheckIcons, fillRequestIds or a code 1 result;
     * while it is null, startSiZhenImport sends an empty data string.
     */
    private DiagnoseResultData diagnoseResult;
    private String diagnoseJson = "";
    /**
     * First entries of the saved inspection report, medical record and chip record; they go to the
     * upload screens as extras and are replaced by the texts those screens return.
     */
    private String stomachReport = "";
    private String stomachCase = "";
    private String chipReport = "";
    private int resultId = -1;
    /**
     * Id of the open record that a PATCH addresses; -1 when none is open.
     */
    private int recordId = -1;
    /**
     * Bodies for the next PATCH and POST; both receive the same parts, so whichever save runs
     * carries them.
     */
    private TCMRiskAssessPatchData patchData;
    private TCMRiskAssessPostData postData;
    //该用户是否有数据
    private boolean isPatch = false;
    //启动类型, 0 表示由四诊调用
    private int startType = -1;
    private Handler handler;
    private CommonDialog loadingDialog;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(RiskAssessRes.layout.frame_risk_assess1, container, false);
        viewLayout = new MyViewLayout(rootView);
        loadingDialog = new CommonDialog(getActivity());
        loadUserId();
        // The handler must exist before loadLastRecord, whose callback posts to it. It is created
        // on this thread, so message 2000 is handled only after this method returns, by which time
        // the bodies and launch arguments below are set.
        initHandler();
        loadLastRecord();
        patchData = new TCMRiskAssessPatchData();
        postData = new TCMRiskAssessPostData();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments or no type, startType is -1 and message 2000 only refreshes the
            // markers.
            startType = bundle.getInt("type", -1);
            fourDiagnoseData = bundle.getParcelable("diagnose_data");
        } else {
            fourDiagnoseData = null;
            startType = -1;
        }
        LogUtil.e(" RiskAssessFragment onCreateView mStartType is " + startType);
        return rootView;
    }

    /**
     * 加载用户最后一次的记录
     */
    private void loadLastRecord() {
        // Asks for the latest record with cateId=1 and appType=1; the dialog shown here is closed
        // by whichever message the response leads to.
        loadingDialog.showDialog();
        String baseUrl = ApiUrl.getBaseUrl() + "diagnosis/riskUserAnswers";
        String lastUrl = baseUrl + "/lastRecord?cateId=1&appType=1";
        ResponseListener myResponseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                if (result.getCode() == 0) {
                    String data = result.getString("data");
                    LogUtil.e(" riskAssess data is " + data);
                    if (data == null) {
                        // No record yet: the loading ends and a first save posts a new one.
                        handler.sendEmptyMessage(2000);
                        return;
                    }
                    riskAssessData = new TCMRiskAssessData(data);
                    LogUtil.e(" tcmRiskAssessData.answerContent data is " + riskAssessData.answerContent);
                    LogUtil.e(" tcmRiskAssessData.status  is " + riskAssessData.status);
                    // The server can send the literal text "null"; turning it into a real null
                    // lets the answer checks in updateCheckIcons and onClick treat the
                    // questionnaire as not filled.
                    if (riskAssessData.answerContent != null && riskAssessData.answerContent.equals("null")) {
                        riskAssessData.answerContent = null;
                    }
                    // Status 1 means the last record was already submitted, so nothing is open and
                    // the next save posts a new record. Status 0 means the record is still open
                    // and saves patch it by id. Any other status drops the record.
                    if (riskAssessData.status == 1) {
                        recordId = -1;
                        isPatch = false;
                        riskAssessData.answerContent = null;
                    } else if (riskAssessData.status == 0) {
                        recordId = riskAssessData.id;
                        isPatch = true;
                    } else {
                        recordId = -1;
                        isPatch = false;
                        riskAssessData = null;

                    }
                    // Sent for every status, so an import from the launch arguments still runs
                    // when no record is open.
                    handler.sendEmptyMessage(2000);
                } else {
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
            }
        };
        TCMGetRequest getRequest = new TCMGetRequest(getActivity(), lastUrl, myResponseListener);
        getRequest.startAsync();
    }

    /**
     * 更新用户已经填写了四诊的内容
     *
     * @param isRiskAssess 是否是风险评估
     */
    private void submitPatch(String jsonString, final boolean isRiskAssess) {
        loadingDialog.showDialog();
        String baseUrl = ApiUrl.getBaseUrl() + "diagnosis/riskUserAnswers";
        // recordId is the open record's id, taken from a status 0 load or from the id a POST
        // returned.
        String url = baseUrl + "/" + recordId + "?timeout=30000";
        ResponseListener myResponseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                if (result.getCode() == 0) {
                    // True means this PATCH set status 1, so the record is now closed and the
                    // response, parsed as the submitted record, goes to case 2001. False leaves
                    // the record open, and 2002 just ends the wait.
                    if (isRiskAssess) {
                        isPatch = false;
                        Message msg = handler.obtainMessage();
                        String data = result.getString("data");
                        msg.obj = new TCMRiskAssessData(data);
                        msg.what = 2001;
                        handler.sendMessage(msg);
                    } else {
                        isPatch = true;
                        handler.sendEmptyMessage(2002);
                    }
                } else {
                    Log.e("risk", " risk json is error ");
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
            }
        };
        Log.e("risk", " risk json is " + jsonString + " url is " + url);
        TCMPatchRequest patchRequest = new TCMPatchRequest(getActivity(), url, jsonString, myResponseListener);
        patchRequest.startAsync();
    }

    /**
     * 第一次添加数据
     */
    private void submitPost(String jsonString) {
        loadingDialog.showDialog();
        String baseUrl = ApiUrl.getBaseUrl() + "diagnosis/riskUserAnswers";
        String url = baseUrl + "?timeout=30000";
        ResponseListener myResponseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                if (result.getCode() == 0) {
                    LogUtil.e("post data is " + result.getJson().toString());
                    String data = result.getString("data");
                    JSONObject object = null;
                    try {
                        // The id the server gave the new record becomes recordId, so the next save
                        // patches it instead of posting again. If parsing fails, recordId keeps
                        // its value while isPatch still turns true.
                        object = new JSONObject(data);
                        recordId = object.getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendEmptyMessage(2002);
                    isPatch = true;
                } else {
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
            }
        };
        Log.e("risk", " risk json is " + jsonString);
        TCMPostRequest patchRequest = new TCMPostRequest(getActivity(), url, jsonString, myResponseListener);
        patchRequest.startAsync();
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Runs before the switch, so every message, including 2002 and any other unhandled
                // code, ends the wait.
                loadingDialog.closeDialog();
                switch (msg.what) {
                    case -1000:
                        if (getActivity() != null) {
                            CommonUtil.showToast(getActivity().getApplicationContext(), (String) msg.obj);
                        }
                        break;
                    case 2000:
                        // Markers and stored parts are rebuilt only from an open record; a
                        // submitted or missing record leaves them as they are.
                        if ((riskAssessData != null) && (riskAssessData.status == 0)) {
                            updateCheckIcons();
                        }
                        if (startType == 0) {//表示四诊信息进行的调用
                            // The ids handed in at launch are stored through fillRequestIds and
                            // saved at once, patching the open record or posting a new one under
                            // this user's id.
                            if (fourDiagnoseData != null) {
                                viewLayout.imgSiZhenImportCheck.setVisibility(View.VISIBLE);
                                DiagnoseResultData data = new DiagnoseResultData(getContext());
                                data.reqPulseId = fourDiagnoseData.reqPulseId;
                                data.reqQuestionId = fourDiagnoseData.reqQuestionId;
                                data.reqSoundId = fourDiagnoseData.reqSoundId;
                                data.reqTongueId = fourDiagnoseData.reqTongueId;
                                fillRequestIds(data);
                                if (isPatch) {
                                    patchData.setData();
                                    submitPatch(patchData.toString(), false);
                                } else {
                                    postData.userId = String.valueOf(userId);
                                    postData.setData();
                                    submitPost(postData.toString());
                                }
                            }
                            // Cleared so that later 2000 messages, such as the reload after a
                            // questionnaire result, do not import and save the same ids again.
                            startType = -1;
                            fourDiagnoseData = null;
                        }
                        break;
                    case 2001://风险评估已提交
                        // Resets the screen to an empty record: all four markers are hidden, the
                        // four ids set to -1 and the stored texts emptied. recordId becomes -1
                        // with isPatch false, so the next save posts. Then the result screen opens
                        // for the submitted record's id.
                        patchData.status = 1;
                        riskAssessData = (TCMRiskAssessData) msg.obj;
                        viewLayout.imgQuestionnaireSurveyCheck.setVisibility(View.GONE);
                        viewLayout.imgChipCheck.setVisibility(View.GONE);
                        viewLayout.imgCheckReportCheck.setVisibility(View.GONE);
                        viewLayout.imgSiZhenImportCheck.setVisibility(View.GONE);
                        diagnoseResult.reqTongueId = -1;
                        diagnoseResult.reqPulseId = -1;
                        diagnoseResult.reqSoundId = -1;
                        diagnoseResult.reqQuestionId = -1;
                        riskAssessData.answerContent = null;
                        stomachCase = "";
                        stomachReport = "";
                        chipReport = "";
                        isPatch = false;
                        recordId = -1;
                        startResultActivity(riskAssessData.id);
                        break;
                }
            }
        };
    }

    /**
     * Rebuilds diagnoseResult and the stored texts from the open record and shows a marker for
     * each part present; any present part sets isPatch. The three record fields each hold a JSON
     * array text and only its first element is used, so an empty array or unparsable text leaves
     * that part empty. Example: reqMedicalRecord ["a","b"] gives case_ "a".
     */
    private void updateCheckIcons() {
        diagnoseResult = new DiagnoseResultData(getContext());
        diagnoseResult.reqPulseId = riskAssessData.reqPulseId;
        diagnoseResult.reqQuestionId = riskAssessData.reqQuestionId;
        diagnoseResult.reqSoundId = riskAssessData.reqSoundId;
        diagnoseResult.reqTongueId = riskAssessData.reqTongueId;
        String chip = "", case_ = "", report = "";
        if ((riskAssessData.reqEchipRecord != null) && (riskAssessData.reqEchipRecord.length() > 0)) {
            try {
                JSONArray jsonArray = new JSONArray(riskAssessData.reqEchipRecord);
                if ((jsonArray != null) && (jsonArray.length() > 0)) {
                    chip = jsonArray.getString(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if ((riskAssessData.reqMedicalRecord != null) && (riskAssessData.reqMedicalRecord.length() > 0)) {
            try {
                JSONArray jsonArray = new JSONArray(riskAssessData.reqMedicalRecord);
                if ((jsonArray != null) && (jsonArray.length() > 0)) {
                    case_ = jsonArray.getString(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ((riskAssessData.reqInspectionReport != null) && (riskAssessData.reqInspectionReport.length() > 0)) {
            try {
                JSONArray jsonArray = new JSONArray(riskAssessData.reqInspectionReport);
                if ((jsonArray != null) && (jsonArray.length() > 0)) {
                    report = jsonArray.getString(0);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if ((riskAssessData.answerContent != null) && (riskAssessData.answerContent.length() > 0)) {
            viewLayout.imgQuestionnaireSurveyCheck.setVisibility(View.VISIBLE);
            isPatch = true;
        }
        // Needs both the tongue and the question id; a record with only pulse or sound ids shows
        // no marker here.
        if ((diagnoseResult.reqTongueId != -1) && (diagnoseResult.reqQuestionId != -1)) {
            viewLayout.imgSiZhenImportCheck.setVisibility(View.VISIBLE);
            isPatch = true;
        }
        // One marker stands for both the medical record and the inspection report, so either one
        // shows it; both texts are stored even if one is empty.
        if (((case_.length() > 0) || (report.length() > 0))) {
            viewLayout.imgCheckReportCheck.setVisibility(View.VISIBLE);
            isPatch = true;
            stomachCase = case_;
            stomachReport = report;
        }
        if (chip.length() > 0) {
            viewLayout.imgChipCheck.setVisibility(View.VISIBLE);
            isPatch = true;
            chipReport = chip;
        }
    }

    /**
     * Reads userId from the JSON saved under api_user_myinfo in the tcmLogin preferences, on a new
     * thread; it stays -1 when nothing is saved or the text has no integer id.
     */
    private void loadUserId() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                SharedPreferencesCtrl ctrl = new SharedPreferencesCtrl(getContext().getApplicationContext(), "tcmLogin");
                String userStr = ctrl.getString("api_user_myinfo", "");
                if ((userStr != null) && (userStr.length() > 0)) {
                    try {
                        JSONObject json = new JSONObject(userStr);
                        userId = json.getInt("id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        Thread mThread = new Thread(runnable);
        mThread.start();
    }

    /**
     * Skips a null view, so a field left unbound does not stop the constructor.
     */
    private void setClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Holds the screen's views, which only ViewUtil.getViewItem assigns; the constructor then
     * routes the clickable ones to onClick and adds the suffix to the questionnaire tab.
     */
    private class MyViewLayout {

        private Button btnAssessNow;
        private Button btnStomachHealthyConsult;

        private View tcmCaseUpload;
        private View tcmSiZhenImport;
        private View tcmCheckReport;
        private View tcmChip;
        private View tcmQuestionnaireSurvey;

        private View imgQuestionnaireSurveyCheck;
        private View imgSiZhenImportCheck;
        private View imgCheckReportCheck;
        private View imgChipCheck;

        private ImgTab itQuestionnaireSurvey;
        private String tcmRiskAssessBT;

        public MyViewLayout(View view) {
            ViewUtil.getViewItem(getClass(), this, view);
            setClickListener(btnAssessNow);
            setClickListener(btnStomachHealthyConsult);
            setClickListener(tcmCaseUpload);
            setClickListener(tcmSiZhenImport);
            setClickListener(tcmQuestionnaireSurvey);
            setClickListener(tcmCheckReport);
            setClickListener(tcmChip);
            tcmRiskAssessBT = getResources().getString(RiskAssessRes.string.tcmRiskAssessBT);
            setLeftText(itQuestionnaireSurvey);

        }

        /**
         * Appends tcmRiskAssessBT to the tab's text and colors only the appended part; for a
         * 6-character text and a 2-character suffix the span covers indexes 6 to 8.
         */
        private void setLeftText(ImgTab imgTab) {
            String text = imgTab.getText();
            String allText = text + tcmRiskAssessBT;
            SpannableString spannableString = new SpannableString(allText);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(RiskAssessRes.color.common_bk_red)), text.length(), text.length() + tcmRiskAssessBT.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            imgTab.setText(spannableString);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == RiskAssessRes.id.btnAssessNow) {//立即评估
            //答案不存在,则需要弹出提示问卷调查未填
            if ((riskAssessData == null) || (riskAssessData.answerContent == null) || (riskAssessData.answerContent.length() == 0)) {
                CommonUtil.showToast(getActivity().getApplicationContext(), getResources().getString(RiskAssessRes.string.tcmRiskAssessSurveyTip));
                return;
            }
            // Submission is a PATCH of the open record with status 1 and cateId 1; passing true
            // routes its success to case 2001, which resets the screen and opens the result.
            TCMRiskAssessPostData status = new TCMRiskAssessPostData();
            status.status = 1;
            status.cateId = "1";
            status.setData();
            submitPatch(status.toString(), true);
        } else if (id == RiskAssessRes.id.btnStomachHealthyConsult) {//胃健康百宝箱
            startActivityWithIds("com.lorrano.chinese.medicine.stomach.healthy", -1, -1);
        } else if (id == RiskAssessRes.id.tcmCaseUpload) {//查看病历,不做处理
        } else if (id == RiskAssessRes.id.tcmSiZhenImport) {//四诊调节
            startSiZhenImport();
        } else if (id == RiskAssessRes.id.tcmQuestionnaireSurvey) {//问卷调查
            // The questionnaire gets the open record id (-1 when none) and userId; its result code
            // 0 leads to a reload, not a save.
            startActivityWithIds("com.lorrano.chinese.medicine.risk.assess", recordId, userId);
        } else if (id == RiskAssessRes.id.tcmCheckReport) {//胃镜等检查报告
            startReportUpload("com.rennevan.user.diagnose.report.upload");
        } else if (id == RiskAssessRes.id.tcmChip) {//胃Echip等检查记录
            startReportUpload("com.rennevan.user.diagnose.chip.report.upload");
        }
    }

    /**
     * Resolves the activity for the action; if none resolves, the component is this app's package
     * with an empty class name. The stored texts and userId travel as extras, and the result
     * returns under requestCode.
     */
    private void startReportUpload(String action) {
        ResolveInfo category = CommonUtil.getResolveinfo(getActivity(), action);
        String packageName = getActivity().getPackageName();
        String className = "";
        if (category != null) {
            packageName = category.activityInfo.packageName;
            className = category.activityInfo.name;
        }
        Intent intent = new Intent();
        ComponentName cn = new ComponentName(packageName, className);
        intent.putExtra("stomach_case", stomachCase);
        intent.putExtra("stomach_report", stomachReport);
        intent.putExtra("chip_report", chipReport);
        intent.setComponent(cn);
        intent.putExtra("userId", userId);
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Only the package comes from resolving the category action; the intent itself uses another
     * action, limited to that package. diagnoseResult's text goes in as data.
     */
    private void startSiZhenImport() {
        ResolveInfo category = CommonUtil.getResolveinfo(getActivity(), "com.rennevan.four.diagnose.new.category");
        String packageName = getActivity().getPackageName();
        if (category != null) {
            packageName = category.activityInfo.packageName;
        }
        Intent intent = new Intent("com.lorrano.chinese.medicine.four.diagnose.new");
        intent.putExtra("fragment_style", 101);
        Bundle bundle = new Bundle();
        if (diagnoseResult != null) {
            diagnoseResult.setData();
            LogUtil.e("mDiagnoseResultData is " + diagnoseResult.toString());
            bundle.putString("data", diagnoseResult.toString());
        } else {
            bundle.putString("data", "");
        }
        intent.putExtras(bundle);
        intent.setPackage(packageName);
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Limits the action to this app's package and starts it from the host activity with
     * requestCode; TCMGastrosiaAssessActivity forwards that result back to onActivityResult.
     */
    private void startActivityWithIds(String action, int id, int userId) {
        Intent intent = new Intent(action);
        intent.putExtra("id", id);
        intent.putExtra("userId", userId);
        intent.setPackage(getActivity().getPackageName());
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a request code, so the result screen returns nothing here.
     */
    private void startResultActivity(int id) {
        Intent intent = new Intent("com.lorrano.chinese.medicine.risk.assess.result");
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //结果码 0 表示问卷调查已完成,需要刷新问卷调查
        LogUtil.e(" requestCode is " + requestCode + " resultCode is " + resultCode + " data is " + data);
        // Only results under requestCode that carry an intent are handled; one with no intent
        // changes nothing.
        if ((requestCode == this.requestCode) && (data != null)) {
            // Fresh bodies hold only what this result supplies, so the save below does not resend
            // earlier parts from these objects.
            patchData = new TCMRiskAssessPatchData();
            postData = new TCMRiskAssessPostData();
            switch (resultCode) {
                case 0://问卷调查
                    // The questionnaire saves its answers itself, so the record is reloaded
                    // instead of saved; the reload refreshes the markers, recordId and isPatch.
                    resultId = data.getIntExtra("id", -1);
                    viewLayout.imgQuestionnaireSurveyCheck.setVisibility(View.VISIBLE);
                    loadLastRecord();
                    break;
                case 1://四诊调节
                    // The returned JSON becomes diagnoseResult, and fillRequestIds copies its ids
                    // above -1 into both bodies.
                    diagnoseJson = data.getStringExtra("data");
                    viewLayout.imgSiZhenImportCheck.setVisibility(View.VISIBLE);
                    diagnoseResult = new DiagnoseResultData(getContext(), diagnoseJson);
                    fillRequestIds(diagnoseResult);
                    break;
                case 2://检查报告
                    stomachReport = data.getStringExtra("stomach_report");
                    stomachCase = data.getStringExtra("stomach_case");
                    // Each non-empty text is wrapped as a one-element JSON array, the shape
                    // updateCheckIcons reads back. An empty text adds nothing to the bodies, yet
                    // the marker still shows.
                    if (stomachReport.length() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(stomachReport);
                        postData.reqInspectionReport = jsonArray;
                        patchData.reqInspectionReport = jsonArray;
                    }
                    if (stomachCase.length() > 0) {
                        JSONArray jsonArray = new JSONArray();
                        jsonArray.put(stomachCase);
                        postData.reqMedicalRecord = jsonArray;
                        patchData.reqMedicalRecord = jsonArray;
                    }
                    viewLayout.imgCheckReportCheck.setVisibility(View.VISIBLE);
                    break;
                case 3://胃Echip等检查记录
                    chipReport = data.getStringExtra("chip_report");
                    viewLayout.imgChipCheck.setVisibility(View.VISIBLE);
                    // Unlike the report texts, the chip text is wrapped and sent even when empty.
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.put(chipReport);
                    postData.reqEchipRecord = jsonArray;
                    patchData.reqEchipRecord = jsonArray;
                    break;

            }
            LogUtil.e(" mIsPatch is " + isPatch);
            //只是更新到服务器,回调没有什么作用
            if (resultCode != 0) {
                if (isPatch) {
                    patchData.setData();
                    submitPatch(patchData.toString(), false);
                } else {
                    postData.userId = String.valueOf(userId);
                    postData.setData();
                    LogUtil.e(" tcmRiskAssessPostData is " + postData.toString());
                    submitPost(postData.toString());
                }
            }
        }
    }


    /**
     * Stores data as diagnoseResult and copies into both bodies only ids above -1, as strings.
     * Example: tongue id 15 and pulse id -1 set reqTongueId to "15" and leave reqPulseId as it
     * was.
     */
    private void fillRequestIds(DiagnoseResultData data) {
        this.diagnoseResult = data;
        if (data.reqQuestionId > -1) {
            patchData.reqQuestionId = String.valueOf(data.reqQuestionId);
            postData.reqQuestionId = String.valueOf(data.reqQuestionId);
        }
        if (data.reqSoundId > -1) {
            patchData.reqSoundId = String.valueOf(data.reqSoundId);
            postData.reqSoundId = String.valueOf(data.reqSoundId);
        }
        if (data.reqTongueId > -1) {
            patchData.reqTongueId = String.valueOf(data.reqTongueId);
            postData.reqTongueId = String.valueOf(data.reqTongueId);
        }
        if (data.reqPulseId > -1) {
            patchData.reqPulseId = String.valueOf(data.reqPulseId);
            postData.reqPulseId = String.valueOf(data.reqPulseId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still showing if the fragment is destroyed while a request is running.
        loadingDialog.closeDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Must stay paired with pageEnd in onPause under the same page name.
        Analytics.pageStart(getContext(), "tcmRiskAssess");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd(getContext(),"tcmRiskAssess");
    }

}
