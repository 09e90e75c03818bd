/*
 * Relative layout whose touch handling can be switched off. When it is off, events reach neither
 * the layout nor its children and are reported as unconsumed.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TCMTingSeekBarLayout extends RelativeLayout {
    private boolean dispatchEnabled = true;

    public TCMTingSeekBarLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatch(boolean enable) {
        this.dispatchEnabled = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (dispatchEnabled) {
            // The children's result is ignored, so the return value depends only on the flag and
            // an enabled layout claims every event.
            super.dispatchTouchEvent(ev);
        }
        return dispatchEnabled;
    }
}
