/*
 * Subclass of AutoRadioButton that adds no behaviour and offers both the inflation constructor and
 * the code-only constructor.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.CustomTextView.AutoRadioButton;

public class TCMAutoRadioButton extends AutoRadioButton {
    public TCMAutoRadioButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TCMAutoRadioButton(Context context) {
        super(context);
    }

}
