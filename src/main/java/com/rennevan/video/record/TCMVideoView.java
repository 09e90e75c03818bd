/*
 * Video view keeping CustomVideoView's behaviour, passing both constructors, with and without the
 * extra int, straight through to it.
 */
package com.rennevan.video.record;

import android.content.Context;
import android.util.AttributeSet;

import com.common.video.CustomVideoView;

public class TCMVideoView extends CustomVideoView {
    public TCMVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public TCMVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }
}
