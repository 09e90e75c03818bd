/*
 * A subclass of CommonCircleView that adds no behaviour and only forwards both constructors to the
 * superclass.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.CommonCircleView;

public class TCMCirclePoint extends CommonCircleView {

    public TCMCirclePoint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TCMCirclePoint(Context context) {
        super(context);
    }
}
