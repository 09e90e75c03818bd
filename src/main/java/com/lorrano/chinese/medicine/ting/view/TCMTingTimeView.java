/*
 * A frame that measures as usual and then, if the offered width exceeds three fifths of the screen
 * width, measures again as an exact square of that size. Because of the second pass, the children
 * are sized against the capped square as well.
 */
package com.lorrano.chinese.medicine.ting.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

public class TCMTingTimeView extends FrameLayout {

    public TCMTingTimeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This pass always runs, so when the offered width is within the cap its result is final.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int max = 3 * displayMetrics.widthPixels / 5;

        // When capped, the frame and its children are measured again against the capped square,
        // e.g. 1080 px gives 648 x 648.
        if (max < widthSize) {
            int capSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
            super.onMeasure(capSpec, capSpec);
        }

    }

}
