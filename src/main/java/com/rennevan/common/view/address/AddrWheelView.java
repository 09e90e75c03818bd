/*
 * A WheelView with no added behaviour, built from XML by passing attributes to its parent.
 */
package com.rennevan.common.view.address;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.WheelView;

public class AddrWheelView extends WheelView {
    public AddrWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
