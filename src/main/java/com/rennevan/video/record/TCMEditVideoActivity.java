/*
 * Points the inherited cut-size and cut-time class fields at this package's subclasses, assigning
 * them before super.onCreate runs.
 */
package com.rennevan.video.record;

import android.os.Bundle;

import com.common.video.EditVideoActivity;

public class TCMEditVideoActivity extends EditVideoActivity {
    @Override
    public void onCreate(Bundle bundle) {
        cutSizeActivityClass = TCMCutSizeActivity.class;
        cutTimeActivityClass = TCMCutTimeActivity.class;
        super.onCreate(bundle);
    }
}
