/*
 * Hosts RiskAssessFragment under a common title bar and hands it the launch intent's extras as
 * arguments, so a caller's type and diagnose_data reach the fragment. The fragment starts its
 * screens from this activity, so the results arriving here go on to the fragment's
 * onActivityResult after the base handling.
 */
package com.rennevan.risk.assess;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rennevan.common.activity.TCMCommonActivity;

public class TCMGastrosiaAssessActivity extends TCMCommonActivity {

    private RiskAssessFragment riskAssessFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(RiskAssessRes.layout.act_tcm_common_fram_layout, null);
        setContentView(contentView);
        myTitleOperator = new TitleOperator(this, contentView);
        myTitleOperator.setTitleText(getString(RiskAssessRes.string.tcmGastrosiaRiskAssess));
        riskAssessFragment = new RiskAssessFragment();
        riskAssessFragment.setArguments(getIntent().getExtras());
        addFragment(riskAssessFragment, RiskAssessRes.id.frame);
    }


    @Override
    protected void doActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        riskAssessFragment.onActivityResult(requestCode, resultCode, data);

    }

}
