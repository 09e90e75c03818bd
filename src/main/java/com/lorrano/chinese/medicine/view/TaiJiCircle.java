/*
 * A CustomTaiJiCircle1 under another name, keeping its four-button layout and region-code clicks
 * unchanged.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 太极圆图
 */
public class TaiJiCircle extends CustomTaiJiCircle1 {

    public TaiJiCircle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


}
