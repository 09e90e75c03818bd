/*
 * A frame whose measureChild override first measures a child in the standard way. For any child
 * other than the background image, it then measures that child again with its layout height
 * reduced by bottomHeight, a pixel dimension read from resources. onFinishInflate has to run
 * before the background child can be recognised, and onMeasure only adds a log line to the
 * standard pass.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.common.util.LogUtil;
import com.lorrano.chinese.medicine.AppResources;

public class TCMMainLayout extends FrameLayout {

    int bottomHeight = 0;
    private View backgroundView;

    public TCMMainLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The XML children are not yet added while the constructor runs, so this lookup cannot
        // find the background, and onFinishInflate repeats it.
        backgroundView = findViewById(AppResources.IdRes.imgMainBg);
        bottomHeight = getResources().getDimensionPixelSize(AppResources.DimenRes.tcmBottomHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        int titleHeight = getResources().getDimensionPixelSize(AppResources.DimenRes.titleHeight);


        LogUtil.e(" view height is " + (height - bottomHeight) + " bottomHeight is " + bottomHeight);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        requestLayout();
        backgroundView = findViewById(AppResources.IdRes.imgMainBg);
        bottomHeight = getResources().getDimensionPixelSize(AppResources.DimenRes.tcmBottomHeight);

    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);

        // The background child keeps the measurement that super.measureChild gave it.
        if (child == backgroundView) {
            return;
        }

        LayoutParams lp = (LayoutParams) child.getLayoutParams();

        final int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                0, lp.width);

        // A fixed height is reduced, e.g. lp.height 1200 with bottomHeight 150 gives an exact 1050
        // px spec; a padding of 0 is passed, so nothing else is subtracted.
        final int childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                0, lp.height - bottomHeight);

        LogUtil.e("child view height is " + lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

}
