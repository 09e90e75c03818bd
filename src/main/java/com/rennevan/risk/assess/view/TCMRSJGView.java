/*
 * Keeps super's measured size unless the tcmRSViewHeight dimension is below 200 px. In that case
 * it keeps the spec width and recomputes the height from that dimension and the screen density.
 */
package com.rennevan.risk.assess.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.common.util.LogUtil;
import com.rennevan.risk.assess.R;

public class TCMRSJGView extends View
{
    private float density = 1.0f; //屏幕的密度
    private int viewHeight = 250; //设定的控件高度

    public TCMRSJGView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;

        // This replaces the 250 initial value, so the threshold below is tested against the
        // resource.
        viewHeight = getResources().getDimensionPixelSize(R.dimen.tcmRSViewHeight);
        LogUtil.e(" density is " + density + " tcmRSViewHeight is " + viewHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: 150 px at density 3 gives 150 / 3 * 2.5 = 125 px. At 200 px or more, only
        // super's measurement applies.
        if (viewHeight < 200)
        {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int heihgt = MeasureSpec.getSize(heightMeasureSpec);

            heihgt = (int)(viewHeight / density * 2.5f);

            setMeasuredDimension(width, heihgt);
        }
    }
}
