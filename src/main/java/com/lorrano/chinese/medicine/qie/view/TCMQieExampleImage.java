/*
 * An ImageView whose measured width is the spec size and whose height is 60% of the screen height
 * minus the "tcmTitleHeight" dimen, which is looked up by name on every measure pass.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.common.util.CommonUtil;

public class TCMQieExampleImage extends ImageView{
    public TCMQieExampleImage ( Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
    }

    @Override
    public void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        float density = getResources().getDisplayMetrics().density;
        int width = MeasureSpec.getSize( widthMeasureSpec );
        int titleHeightId = CommonUtil.getDimenResId( getContext(), "tcmTitleHeight" );
        int titleHeight = getResources().getDimensionPixelSize( titleHeightId );
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        int h = (heightPixels - titleHeight);
        // Example: screen 1920 and title 144 give 1776 * 0.6 = 1065.6, truncated to 1065; the
        // image's own size does not affect it.
        setMeasuredDimension(width,  (int) (h * 0.6));
    }
}
