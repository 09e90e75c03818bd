/*
 * Hosts one DiagnoseFragment in a frame below the common title. Subclasses choose the title and
 * the fragment class through getTitleText and createFragment, both called from onCreate. Activity
 * results and the back key are passed on to the fragment.
 */
package com.rennevan.diagnose.fourDiagnose;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.lib.base.R;

/**
 * 四诊记录: hosts DiagnoseFragment under the common title. The intent extras ("data", "type")
 * become the fragment's arguments.
 */
public class TCMFourDiagnoseActivity extends TCMCommonActivity {

    protected DiagnoseFragment diagnoseFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(this).inflate(R.layout.act_tcm_common_fram_layout, null);
        setContentView(contentView);
        myTitleOperator = new TitleOperator(this, contentView);
        myTitleOperator.setTitleText(getTitleText());

        diagnoseFragment = createFragment();
        // Arguments must be set before the fragment is added.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            diagnoseFragment.setArguments(bundle);
        }
        // After a restart the container already holds the fragment, which is the one kept.
        diagnoseFragment = (DiagnoseFragment) addFragment(diagnoseFragment, R.id.frame);
        // The title bar is handed over after addFragment so it reaches the fragment actually
        // attached, whether new or restored.
        diagnoseFragment.setCommonTitle(myTitleOperator.getCommonTitle());
    }

    protected String getTitleText() {
        return getString(R.string.tcmFourDiagnoseRecord);
    }

    protected DiagnoseFragment createFragment() {
        return new DiagnoseFragment();
    }

    /**
     * The pages start the collect screens from this activity, so their results are passed on to
     * the fragment.
     */
    @Override
    protected void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        // diagnoseFragment is always set by onCreate, which runs before any result is delivered.
        diagnoseFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back goes through activityExit, so the key and any other exit path both ask the fragment
        // first.
        activityExit();
    }

    /**
     * The screen closes only when the fragment does not take the back step itself.
     */
    @Override
    public void activityExit() {
        // When canRefresh is false the activity stays open and the fragment handles the step.
        if (diagnoseFragment.canRefresh()) {
            finish();
        }
    }
}
