/*
 * An ImageView whose measured width is the spec size and whose height is 45% of the screen height
 * minus QieLayoutUtil.getTitleHeight, ignoring the image and the height spec.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorrano.chinese.medicine.qie.QieLayoutUtil;

public class TCMQieExampleImage1 extends ImageView{
    public TCMQieExampleImage1 ( Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
    }
    @Override
    public void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        int width = MeasureSpec.getSize( widthMeasureSpec );
        int titleHeight = QieLayoutUtil.getTitleHeight( getContext() );
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        int h = (heightPixels - titleHeight);
        // Example: screen 1920 and title 120 give 1800 * 0.45 = 810.
        setMeasuredDimension(width,  (int) (h * 0.45f));
    }
}
