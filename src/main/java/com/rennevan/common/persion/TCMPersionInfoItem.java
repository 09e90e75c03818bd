/*
 * A row layout built on TwoTextViewArrayLayout that offers only the XML inflation constructor and
 * adds no behavior.
 */
package com.rennevan.common.persion;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.twoTextView.TwoTextViewArrayLayout;

public class TCMPersionInfoItem extends TwoTextViewArrayLayout {


    public TCMPersionInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
