package com.rennevan.common.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame layout whose measured height is fixed at a fraction of the screen height, while the width
 * follows the parent's spec.
 */
public class TCMRobotBarView extends FrameLayout{
    public TCMRobotBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Multiplying before dividing keeps integer precision; for example, a 1920-pixel-tall
        // display gives 7 * 1920 / 20 = 672.
        int height = 7 * getResources().getDisplayMetrics().heightPixels / 20; // 0.35倍的高度
        setMeasuredDimension(width, height);
    }
}
