/*
 * Subclass of LoadInputLayout that adds no behaviour; with only the attribute constructor, it can
 * be created only with attributes, as from a layout.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.load.LoadInputLayout;

public class TCMLoadInputLayout extends LoadInputLayout {
    public TCMLoadInputLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
