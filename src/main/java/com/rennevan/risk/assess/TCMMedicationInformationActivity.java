package com.rennevan.risk.assess;

import com.rennevan.common.activity.TCMCommonActivity;

/**
 * All behavior is inherited from TCMCommonActivity.
 */
public class TCMMedicationInformationActivity extends TCMCommonActivity {

}
