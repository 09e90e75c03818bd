/*
 * Adds no behaviour to SelectTextLayout; it only exposes the XML-inflation constructor under its
 * own type.
 */
package com.rennevan.diagnose.fourDiagnose.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.SelectTextLayout;

/**
 * 四诊记录的标签
 */
public class TCMSelectTextLayout extends SelectTextLayout {

    public TCMSelectTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
