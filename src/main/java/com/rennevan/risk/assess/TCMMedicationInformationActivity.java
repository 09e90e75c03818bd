/*
 * Fills a form from a visit's medication JSON and symptom levels, lets the user edit it, and saves
 * it. Whether onCreate finds an id extra decides the mode: without one, the visit is parsed from
 * wenParam and saved by POST; with one, it is loaded by GET and saved by PATCH to followups/<id>.
 * Results come through the shared handler: 1 carries the loaded visit, 2 a finished save, and
 * -1000 a text to toast; each message closes the wait dialog. showVisit builds medication and the
 * symptoms list, which onClick reads back when saving.
 */
package com.rennevan.risk.assess;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.util.CommonUtil;
import com.common.util.view.ViewUtil;
import com.rennevan.common.SymptomConstants;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMPatchRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.network.TCMRequestListener;
import com.rennevan.upload.report.data.TCMMediacationVisitCommitData;
import com.rennevan.upload.report.data.TCMMediacationVisitDetailData;
import com.rennevan.upload.report.data.TCMMedicationData;
import com.rennevan.upload.report.data.TCMSymptomData;
import com.rennevan.upload.report.mediacation.adapt.TCMSymptomAdapt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用药信息: the medication part of a follow-up visit and its symptom levels. Action
 * com.rennevan.mediacation.information (the follow-up page, extras userId and wenParam, the page's
 * sections of the visit as JSON) commits a new visit; action com.rennevan.mediacation.report.change
 * (the visit's system message, extra id) opens the saved visit and saves the changes to it.
 */
public class TCMMedicationInformationActivity extends TCMCommonActivity implements View.OnClickListener {

    /**
     * Path under the base URL for the POST of a new visit and, with "/" and an id, for the GET and
     * PATCH of a saved one.
     */
    private static final String VISITS = "diagnosis/followups";
    private MyViewLayout myViewLayout;
    private Handler handler;
    /**
     * One entry per key in SymptomConstants.symptomKeys, added by showVisit; the adapter is given
     * this same list, and onClick reads each entry's level and improved flag from it.
     */
    private final List<TCMSymptomData> symptoms = new ArrayList<>();
    private TCMMedicationData medication;
    /** The new visit; null when a saved visit is changed. */
    private TCMMediacationVisitCommitData commitData;
    /** The saved visit; null until it is loaded, and for a new visit. */
    private TCMMediacationVisitDetailData detailData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View mainView = LayoutInflater.from(this).inflate(R.layout.act_medication_information, null);
        setContentView(mainView);
        myTitleOperator = new TitleOperator(this, mainView);
        myTitleOperator.setTitleText(getString(R.string.tcmMedicationInformation));
        myViewLayout = new MyViewLayout(mainView);
        myViewLayout.btnSave.setOnClickListener(this);
        tcmWaitDialog = new CommonDialog(this);
        initHandler();
        Intent intent = getIntent();
        int id = intent.getIntExtra("id", -1);
        // -1 means there is no id extra: a new visit built from wenParam shows at once, with no
        // request.
        if (id == -1) {
            commitData = new TCMMediacationVisitCommitData(intent.getStringExtra("wenParam"));
            commitData.userId = intent.getIntExtra("userId", -1);
            showVisit(commitData.medication, commitData.symptom);
        } else {
            tcmWaitDialog.showDialog();
            new TCMGetRequest(this, ApiUrl.getBaseUrl() + VISITS + "/" + id, new TCMRequestListener(this, handler) {
                @Override
                public void doSuccess(JsonResult result) {
                    // The visit is parsed in the callback and handed over as message 1, which sets
                    // detailData and fills the form.
                    mHandler.obtainMessage(1, new TCMMediacationVisitDetailData(result.getString("data"))).sendToTarget();
                }
            }).startAsync();
        }
    }

    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Closed before the code is checked, so success and error both end the wait.
                tcmWaitDialog.closeDialog();
                if (msg.what == 1) {
                    detailData = (TCMMediacationVisitDetailData) msg.obj;
                    showVisit(detailData.medication, detailData.symptom);
                } else if (msg.what == 2) {
                    CommonUtil.showToast(getApplicationContext(), getString(R.string.tcmMedicationSaved));
                    finish();
                } else if (msg.what == -1000) {
                    CommonUtil.showToast(getApplicationContext(), (String) msg.obj);
                }
            }
        };
    }

    /** Fills the form; a symptom the visit does not name shows as none. */
    private void showVisit(JSONObject medicationJson, JSONObject symptom) {
        // Missing medication JSON becomes an empty object, so every form field takes
        // TCMMedicationData's defaults.
        medication = new TCMMedicationData(medicationJson == null ? "{}" : medicationJson.toString());
        myViewLayout.etMedicationTime.setText(medication.medication_time);
        myViewLayout.etMedicationHistorical.setText(medication.medication_historical);
        myViewLayout.etReactionsHistorical.setText(medication.reactions_historical);
        myViewLayout.cbDetectionImpacted.setChecked(medication.detection_impacted);
        myViewLayout.etDetectionImpactedContent.setText(medication.detection_impacted_content);
        myViewLayout.etDiagnosticSheetContent.setText(medication.diagnostic_sheet_content);
        for (String key : SymptomConstants.symptomKeys) {
            TCMSymptomData data = new TCMSymptomData();
            data.symptomName = key;
            // Example: with symptom {"a":"mild"} and keys a and b, a shows mild and b shows none;
            // keys in the visit that symptomKeys lacks are not shown.
            data.symptomDescribe = symptom == null ? "none" : symptom.optString(key, "none");
            symptoms.add(data);
        }
        myViewLayout.listSymptom.setLayoutManager(new LinearLayoutManager(this));
        myViewLayout.listSymptom.setAdapter(new TCMSymptomAdapt(this, symptoms, null));
    }

    @Override
    public void onClick(View view) {
        // Nothing to save before the saved visit has loaded.
        if (medication == null) {
            return;
        }
        medication.medication_time = myViewLayout.etMedicationTime.getText().toString();
        medication.medication_historical = myViewLayout.etMedicationHistorical.getText().toString();
        medication.reactions_historical = myViewLayout.etReactionsHistorical.getText().toString();
        medication.detection_impacted = myViewLayout.cbDetectionImpacted.isChecked();
        medication.detection_impacted_content = myViewLayout.etDetectionImpactedContent.getText().toString();
        medication.diagnostic_sheet_content = myViewLayout.etDiagnosticSheetContent.getText().toString();
        // Symptoms are rebuilt from the list: every entry's level goes into symptom, and only
        // entries marked improved go into symptoms_improved_content as true. symptoms_improved is
        // true if any entry is improved; for example, two entries with one improved give one key
        // and true.
        JSONObject symptom = new JSONObject();
        medication.symptoms_improved = false;
        medication.symptoms_improved_content = new JSONObject();
        try {
            for (TCMSymptomData data : symptoms) {
                symptom.put(data.symptomName, data.symptomDescribe);
                if (data.symptoms_improved) {
                    medication.symptoms_improved = true;
                    medication.symptoms_improved_content.put(data.symptomName, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        medication.setJson();
        tcmWaitDialog.showDialog();
        TCMRequestListener listener = new TCMRequestListener(this, handler) {
            @Override
            public void doSuccess(JsonResult result) {
                mHandler.sendEmptyMessage(2);
            }
        };
        String url = ApiUrl.getBaseUrl() + VISITS;
        // detailData picks the request: null means a new visit, posted as commitData; otherwise
        // the loaded visit is patched by its id with getPatchData's body. Either success posts
        // message 2, which toasts and closes the screen.
        if (detailData == null) {
            commitData.medication = medication;
            commitData.symptom = symptom;
            commitData.setJson();
            new TCMPostRequest(this, url, commitData.toString(), listener).startAsync();
        } else {
            detailData.medication = medication;
            detailData.symptom = symptom;
            new TCMPatchRequest(this, url + "/" + detailData.id, detailData.getPatchData().toString(), listener).startAsync();
        }
    }

    /**
     * Its fields are assigned only by ViewUtil.getViewItem, from the inflated view.
     */
    private static class MyViewLayout {
        EditText etMedicationTime;
        EditText etMedicationHistorical;
        EditText etReactionsHistorical;
        CheckBox cbDetectionImpacted;
        EditText etDetectionImpactedContent;
        EditText etDiagnosticSheetContent;
        RecyclerView listSymptom;
        Button btnSave;

        MyViewLayout(View view) {
            ViewUtil.getViewItem(getClass(), this, view);
        }
    }
}
