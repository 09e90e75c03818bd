/*
 * Adds no behaviour of its own: it is TwoTextViewArrayLayout under a settings name, so the
 * settings layout can declare its rows by this class.
 */
package com.rennevan.common.setting;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.twoTextView.TwoTextViewArrayLayout;

/**
 * One row of a settings list: a label, an optional value and the right-hand mark that showArray
 * toggles.
 */
public class TCMSettingItem extends TwoTextViewArrayLayout {

    /**
     * Only the (Context, AttributeSet) constructor exists, so this view is meant to be created by
     * layout inflation.
     */
    public TCMSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
