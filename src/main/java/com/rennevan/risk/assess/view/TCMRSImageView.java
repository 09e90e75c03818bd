/*
 * Stretches the image to the full screen width and gives it the height that the 375 x 212 design
 * has at that width, replacing super's measurement.
 */
package com.rennevan.risk.assess.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.util.LogUtil;

public class TCMRSImageView extends ImageView
{
    private final int designWidth = 375;  //原来设计图的宽度
    private final int designHeight = 212; //原来设计图的高度

    private float density = 0.0f; //屏幕的密度

    public TCMRSImageView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        density = getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Density is in both pixel values and nearly cancels, so h is about width * 212 / 375. At
        // density 3 on a 1080 px screen, 636 * (1080 / 1125) = 610.56, which truncates to 610.
        int designWidthPix = (int)(density * designWidth);
        int designHeightPix = (int)(density * designHeight);

        int width = getResources().getDisplayMetrics().widthPixels;
        int h = (int)(designHeightPix * (width * 1.0f / designWidthPix));

        LogUtil.e(" width is " + width + " h is " + h);

        setMeasuredDimension(width, h);
    }
}
