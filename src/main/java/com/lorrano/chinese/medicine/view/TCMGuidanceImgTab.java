/*
 * An ImgTab subclass that takes only the XML-inflation constructor and measures exactly as ImgTab
 * does, since the sizes it reads afterwards leave the measured dimensions as they are.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.common.ui.imgTab.ImgTab;

public class TCMGuidanceImgTab extends ImgTab {
    public TCMGuidanceImgTab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
    }
}
