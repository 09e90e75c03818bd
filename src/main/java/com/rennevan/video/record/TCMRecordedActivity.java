/*
 * Recording screen: requests a title-less window before super.onCreate, as window features must
 * precede setContentView, then targets TCMEditVideoActivity and records into
 * StoragePaths.videoPath.
 */
package com.rennevan.video.record;

import android.os.Bundle;
import android.view.Window;

import com.common.video.RecordedActivity;
import com.rennevan.common.StoragePaths;

public class TCMRecordedActivity extends RecordedActivity {
    @Override
    public void onCreate(Bundle bundle) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        resultActivityClass = TCMEditVideoActivity.class;
    }

    @Override
    protected void initVideoPath() {
        this.videoPath = StoragePaths.videoPath;
    }
}
