/*
 * An ImageView whose measured width is the parent's spec size and whose height is 28% of the
 * screen height minus QieLayoutUtil.getTitleHeight, whatever the image or the height spec.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorrano.chinese.medicine.qie.QieLayoutUtil;

public class TCMPluseResultImage extends ImageView{
    public TCMPluseResultImage ( Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
    }
    @Override
    public void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        int width = MeasureSpec.getSize( widthMeasureSpec );
        int titleHeight = QieLayoutUtil.getTitleHeight( getContext() );
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        int h = (heightPixels - titleHeight);
        // Example: screen 2340 and title 100 give 2240 * 0.28 = 627.2, truncated to 627.
        setMeasuredDimension(width,  (int) (h * 0.28));
    }
}
