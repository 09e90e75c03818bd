/*
 * Activity that takes all its behaviour from CutSizeActivity unchanged.
 */
package com.rennevan.video.record;

import com.common.video.CutSizeActivity;

public class TCMCutSizeActivity extends CutSizeActivity {
}
