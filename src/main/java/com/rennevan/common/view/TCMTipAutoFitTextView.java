/*
 * Auto-fit text view that replaces the base fitting with one rule: if the text is wider than the
 * space inside the horizontal padding, the size is set to maxTextSize.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.common.ui.CustomTextView.AutoFitTextView;

public class TCMTipAutoFitTextView extends AutoFitTextView {
    public TCMTipAutoFitTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TCMTipAutoFitTextView(final Context context) {
        super(context);
    }

    @Override
    protected void fitText(String text, int textWidth) {
        // A zero or negative width, as before layout, leaves the size alone. For example, a width
        // of 300 with 20 padding on each side leaves 260 pixels to compare against.
        if(textWidth > 0) {
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();
            if(getPaint().measureText(text) > availableWidth) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize);
            }
        }
    }
}
