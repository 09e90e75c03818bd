/*
 * A LinearLayout that reads the risk-assessment margin, bar and reserved-height dimensions into
 * its fields once inflation finishes. Measuring and layout are LinearLayout's own.
 */
package com.rennevan.risk.assess.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.rennevan.risk.assess.R;

public class TCMRSLinearLayout extends LinearLayout
{
    private int barHeight, verticalPadding;
    private int reservedHeight; //屏幕高度下, 除了这个部分, 剩下的是要看的

    private int smallMargin = 0;

    public TCMRSLinearLayout(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

    }

    @Override
    public void onFinishInflate()
    {
        super.onFinishInflate();

        findViewById(R.id.emptyView);

        // These fields stay 0 until inflation finishes. reservedHeight uses the same sum as in
        // TCMRSFrameLayout: bar height plus twice riskAssessMargin plus riskAssessOtherHeight.
        smallMargin = getResources().getDimensionPixelSize(R.dimen.riskAssessMargin1);
        verticalPadding = getResources().getDimensionPixelSize(R.dimen.riskAssessMargin) * 2;
        barHeight = getResources().getDimensionPixelOffset(R.dimen.riskAssessBarHeight);
        reservedHeight = barHeight + verticalPadding;
        reservedHeight += getResources().getDimensionPixelOffset(R.dimen.riskAssessOtherHeight);

        int itemHeight = getResources().getDimensionPixelOffset(R.dimen.riskAssessItemHeight);

        int h1 = (getResources().getDisplayMetrics().heightPixels - reservedHeight) / 2;

        int h = Math.abs(h1 - itemHeight);
        h -= smallMargin;
    }
}
