/*
 * A FrameLayout sized like the record view: its width is the spec size and its height is 45% of
 * the screen height minus the "tcmTitleHeight" dimen, which is read once in the constructor.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.common.util.CommonUtil;

public class TCMQieRecordLayout extends FrameLayout {
    private int titleHeight = 0;
    public TCMQieRecordLayout ( Context context, AttributeSet attrs ) {
        super( context, attrs );
        int titleHeightId = CommonUtil.getDimenResId( getContext(), "tcmTitleHeight" );
        titleHeight = getResources().getDimensionPixelSize( titleHeightId );
    }
    @Override
    public void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        // Children are measured here against the original specs; the setMeasuredDimension call
        // below changes only this layout's own size, not what the children were given.
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        int width = MeasureSpec.getSize( widthMeasureSpec );
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        int h = (heightPixels - titleHeight);
        // Example: screen 1920 and title 144 give 1776 * 0.45 = 799.2, truncated to 799.
        setMeasuredDimension(width,  (int) (h * 0.45f));
    }
}
