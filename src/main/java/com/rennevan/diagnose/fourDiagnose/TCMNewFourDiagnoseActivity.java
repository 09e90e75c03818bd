/*
 * Changes only its parent's title and fragment. fragment_style 101 in the intent selects
 * DiagnoseEditFragment; any other or missing value (0 by default) selects DiagnoseStepFragment.
 */
package com.rennevan.diagnose.fourDiagnose;

import com.rennevan.lib.base.R;

/**
 * 新建四诊: the step by step choice of the four records. With fragment_style 101 (from the risk
 * assessment) the chosen ids are handed back instead of opening the result screen.
 */
public class TCMNewFourDiagnoseActivity extends TCMFourDiagnoseActivity {

    @Override
    protected String getTitleText() {
        // The first step is wang; later steps set the title through setCommonTitle.
        return getString(R.string.wangz);
    }

    @Override
    protected DiagnoseFragment createFragment() {
        if (getIntent().getIntExtra("fragment_style", 0) == 101) {
            return new DiagnoseEditFragment();
        }
        return new DiagnoseStepFragment();
    }
}
