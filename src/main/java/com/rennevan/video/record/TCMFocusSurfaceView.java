/*
 * Surface view with FocusSurfaceView's behaviour unchanged, exposing only the XML-inflation
 * constructor.
 */
package com.rennevan.video.record;

import android.content.Context;
import android.util.AttributeSet;

import com.common.video.FocusSurfaceView;

public class TCMFocusSurfaceView extends FocusSurfaceView {
    public TCMFocusSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
