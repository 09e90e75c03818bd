/*
 * Activity that takes all its behaviour from CutTimeActivity unchanged.
 */
package com.rennevan.video.record;

import com.common.video.CutTimeActivity;

public class TCMCutTimeActivity extends CutTimeActivity {
}
