/*
 * Subclass of WheelView that adds no behaviour and is created only with attributes.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.WheelView;

public class TCMWheelView extends WheelView {
    public TCMWheelView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
