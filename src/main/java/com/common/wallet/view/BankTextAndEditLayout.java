/*
 * Names TextAndEditLayout for bank screens; it provides only the XML inflation constructor and
 * adds no behaviour.
 */
package com.common.wallet.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.load.TextAndEditLayout;

public class BankTextAndEditLayout extends TextAndEditLayout {

    public BankTextAndEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
