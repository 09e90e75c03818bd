/*
 * Adds nothing to SlidMenu beyond a constructor that passes the XML context and attributes
 * through.
 */
package com.rennevan.diagnose.fourDiagnose.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.menu.SlidMenu;

/**
 * 四诊记录侧滑
 */
public class TCMSlidMenu extends SlidMenu {

    public TCMSlidMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
