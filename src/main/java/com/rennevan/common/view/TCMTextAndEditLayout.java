/*
 * Subclass of TextAndEditLayout that adds no behaviour and is created only with attributes, as
 * from a layout.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.load.TextAndEditLayout;

public class TCMTextAndEditLayout extends TextAndEditLayout {
    public TCMTextAndEditLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
