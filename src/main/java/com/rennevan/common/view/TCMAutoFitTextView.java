/*
 * Subclass of AutoFitTextView that adds no behaviour and offers both the inflation constructor and
 * the code-only constructor.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.CustomTextView.AutoFitTextView;

public class TCMAutoFitTextView extends AutoFitTextView {
    public TCMAutoFitTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TCMAutoFitTextView(final Context context) {
        super(context);
    }

}
