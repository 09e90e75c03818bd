/*
 * Names TwoTextViewLayout for bank screens; it provides only the XML inflation constructor and
 * adds no behaviour.
 */
package com.common.wallet.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.twoTextView.TwoTextViewLayout;

public class BankTwoTextView extends TwoTextViewLayout {

    public BankTwoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
