/*
 * Result dialog that can close or open one of two follow-up screens, passing along the data given
 * to setDiagnoseData. Its layout is inflated in onCreate, not in the constructor, so its views
 * exist only once the dialog is created.
 */
package com.rennevan.common.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.common.ui.dialog.NoTitleDialog;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;

public class FourDiagnoseResultDialog extends NoTitleDialog implements View.OnClickListener {

    private TCMFourDiagnoseCheckData diagnoseData;
    private Activity activity;

    public FourDiagnoseResultDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.dlg_four_diagnose_result, null);
        setContentView(view);

        view.setOnClickListener(this);
        View btnClose = findViewById(ResourceIds.IdRes.btnClose);
        Button btnDiagnosis = (Button) findViewById(ResourceIds.IdRes.btnDiagnosis);
        Button btnRiskAssessment = (Button) findViewById(ResourceIds.IdRes.btnRiskAssessment);

        btnClose.setOnClickListener(this);
        btnDiagnosis.setOnClickListener(this);
        btnRiskAssessment.setOnClickListener(this);

    }

    public void setDiagnoseData(TCMFourDiagnoseCheckData data) {
        diagnoseData = data;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Any click, on a button or on the root view, closes the dialog first. The two action
        // buttons then start the activity through TcmHelper with the same first code and different
        // second codes. diagnoseData is passed as it is, even if it is still null.
        closeDialog();
        if (id == ResourceIds.IdRes.btnDiagnosis) {
            TcmHelper.startDiagnoseActivity(activity, 101, 302, diagnoseData);
        } else if (id == ResourceIds.IdRes.btnRiskAssessment) {
            TcmHelper.startDiagnoseActivity(activity, 101, 307, diagnoseData);
        }
    }
}
