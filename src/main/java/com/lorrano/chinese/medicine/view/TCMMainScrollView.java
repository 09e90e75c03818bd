/*
 * A scroll view that measures exactly as ScrollView does and then reads the offered width and
 * height and the tcmBottomHeight and titleHeight dimensions in pixels. These values leave its
 * measured size unchanged.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.lorrano.chinese.medicine.AppResources;

public class TCMMainScrollView extends ScrollView {

    public TCMMainScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int tcmBottomHeight = getResources().getDimensionPixelSize(AppResources.DimenRes.tcmBottomHeight);
        int titleHeight = getResources().getDimensionPixelSize(AppResources.DimenRes.titleHeight);

    }

}
