/*
 * Image view that forces a square size: after ImageView measures itself, the measured size is
 * replaced with width × width, both taken from the width spec's size.
 */
package com.lorrano.chinese.medicine.wang;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 舌象图片
 */
public class TCMSariTongueImg extends ImageView {

    public TCMSariTongueImg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measureSquare(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The height spec is ignored, so a width spec of 600 gives a 600×600 view whatever mode either
     * spec carries.
     */
    protected void measureSquare(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(width, width);
    }
}
