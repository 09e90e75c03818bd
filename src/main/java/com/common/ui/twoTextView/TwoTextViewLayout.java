/*
 * Shows the same two-text row as TwoTextViewArrayLayout but inflates lib_two_text instead. The
 * base constructor calls this getView, so all attribute handling is inherited.
 */
package com.common.ui.twoTextView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.common.ui.ResourceIds.LayoutRes;

public class TwoTextViewLayout extends TwoTextViewArrayLayout {

    public TwoTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getView() {
        return LayoutInflater.from(getContext()).inflate(
                LayoutRes.lib_two_text, this);
    }
}
