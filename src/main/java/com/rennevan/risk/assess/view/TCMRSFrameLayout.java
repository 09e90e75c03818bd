/*
 * Sizes a cell so that two fit side by side across the screen and two fit in the screen height
 * left after the bar, padding and other reserved parts. Dimensions are read once in the
 * constructor. onMeasure derives a width from the screen width and a height from the screen
 * height. It then clamps both against the item dimensions and the parent's height spec and
 * replaces super's measurement.
 */
package com.rennevan.risk.assess.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.common.util.LogUtil;
import com.rennevan.risk.assess.R;

public class TCMRSFrameLayout extends FrameLayout
{
    private int itemWidth = 0;
    private int itemHeight;
    private int sideSpace = 0;  //两边的space, 暂时为左、中、右三个

    private int barHeight, verticalPadding;
    private int reservedHeight; //屏幕高度下, 除了这个部分, 剩下的是要看的

    public TCMRSFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);

        itemWidth = getContext().getResources().getDimensionPixelOffset(R.dimen.riskAssessItemWidth);
        // Three small margins make up the left, middle and right gaps around two cells.
        sideSpace = getResources().getDimensionPixelSize(R.dimen.riskAssessMargin1) * 3;
        verticalPadding = getResources().getDimensionPixelSize(R.dimen.riskAssessMargin) * 2;
        barHeight = getResources().getDimensionPixelOffset(R.dimen.riskAssessBarHeight);
        // reservedHeight is the bar height, plus twice riskAssessMargin, plus
        // riskAssessOtherHeight; for example 150 + 2 * 40 + 170 = 400 px.
        reservedHeight = barHeight + verticalPadding;
        reservedHeight += getResources().getDimensionPixelOffset(R.dimen.riskAssessOtherHeight);
        itemHeight = getResources().getDimensionPixelOffset(R.dimen.riskAssessItemHeight);

        LogUtil.e(" density is " + getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getResources().getDisplayMetrics().widthPixels;
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Width is half of the full screen width after the three gaps, e.g. (1080 - 90) / 2 = 495,
        // ignoring the width spec.
        int h = (width - sideSpace) / 2;

        int margin = getResources().getDimensionPixelSize(R.dimen.riskAssessMargin1);

        // Half of the screen height left after reservedHeight, e.g. (1920 - 400) / 2 = 760. If h1
        // falls at least two margins below itemHeight, itemHeight is used instead.
        int h1 = (getResources().getDisplayMetrics().heightPixels - reservedHeight) / 2;
        if (h1 < itemHeight && Math.abs(itemHeight - h1) >= 2 * margin)
        {
            h1 = itemHeight;
        }

        int baseHeight = h1; //计算最终高度的基准值

        // When h1 is below the spec height and the width is under itemWidth, the smaller value
        // wins: a width above h1 is cut to h1, and an h1 above the width sets baseHeight to the
        // width, giving a square. A width over itemWidth is capped at itemWidth. With 495 and 760,
        // baseHeight becomes 495.
        if (h1 < height && h < itemWidth)
        {
            if (h > h1)
            {
                h = h1; //要控制最大的高度
            }
            else if (h1 > h)
            {
                baseHeight = h;
            }
        }
        else if (h1 < height && h > itemWidth)
        {
            h = itemWidth;
        }
        else if (h1 > height)
        {
            int maxWidth = itemWidth;
        }

        LogUtil.e(" h1 is " + h1 + " height is " + height);

        //与可用高度相差不到一个margin时, 再减去一个margin
        if (Math.abs(h1 - height) < margin)
        {
            height = baseHeight - margin;
        }
        else if (h1 <= height)
        {
            height = baseHeight;
        }

        setMeasuredDimension(h, height);
    }
}
