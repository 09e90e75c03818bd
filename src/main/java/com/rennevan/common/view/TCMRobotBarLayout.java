/*
 * Frame layout whose own size is overridden to the parent's width and two fifths of the screen
 * height.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TCMRobotBarLayout extends FrameLayout {

    public TCMRobotBarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the original specs first, and then only this layout's own
        // size is replaced. For example, a 1920-pixel-tall display gives 2 * 1920 / 5 = 768.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 2 * getResources().getDisplayMetrics().heightPixels / 5; // 0.4倍的高度
        setMeasuredDimension(width, height);
    }
}
