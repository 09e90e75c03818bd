/*
 * An image view that measures as usual and then shrinks to a square half the screen width if the
 * offered width is larger. Otherwise the standard measurement stands.
 */
package com.lorrano.chinese.medicine.ting.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class TCMTingReListenerImg extends ImageView {


    public TCMTingReListenerImg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int max = displayMetrics.widthPixels / 2;

        // Only the measured size is overridden and nothing is measured again; e.g. on a 1080 px
        // wide screen max is 540, so an offered width of 1000 yields 540 x 540.
        if (max < widthSize) {
            setMeasuredDimension(max,max);
        }


    }

}
