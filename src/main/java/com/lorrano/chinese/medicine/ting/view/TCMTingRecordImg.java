/*
 * An image view that measures as usual and then shrinks to a square two sevenths of the screen
 * width if the offered width is larger. Otherwise the standard measurement stands.
 */
package com.lorrano.chinese.medicine.ting.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

public class TCMTingRecordImg extends ImageView {


    public TCMTingRecordImg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Multiplying before dividing truncates only once; e.g. a 1080 px screen gives 2160 / 7 =
        // 308, so an offered width of 1000 yields 308 x 308.
        int max = 2 * displayMetrics.widthPixels / 7;

        if (max < widthSize) {
            setMeasuredDimension(max,max);
        }


    }

}
