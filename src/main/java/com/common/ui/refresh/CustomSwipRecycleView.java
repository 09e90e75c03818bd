package com.common.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.common.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * A swipe-menu list that takes the same parent height as CustomRecyclerView and overrides its
 * measured height with an estimate of item count times the height of its first child, with no
 * margin added. The cap stays off while the height is -1 and does not apply at 0, exactly as in
 * the plain list.
 */
public class CustomSwipRecycleView extends SwipeMenuRecyclerView {

    private int parentHeight = -1;
    private View parentView;

    public CustomSwipRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    /**
     * For example, 6 items with a first child 120px tall give 720; if the parent height is 500 the
     * list is measured at 500. With no items the measured height is 0. The width always comes from
     * the width spec.
     */
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int widthSpecSize = MeasureSpec.getSize(widthSpec);
        int heightSpecSize = MeasureSpec.getSize(heightSpec);
        if (getAdapter() != null && parentHeight != -1) {
            int childViewCount = getAdapter().getItemCount();
            int itemHeight = 0;
            int measureHeight = 0;
            int itemBottoMargin = 0;

            if (childViewCount > 0) {
                View view = getChildAt(0);
                // No laid-out child means no row height yet, so the measurement from super is
                // kept.
                if (view == null) {
                    return;
                }
                itemHeight = view.getHeight();
                measureHeight = childViewCount * (itemHeight + itemBottoMargin);
            }

            if (parentHeight != 0 && measureHeight >= parentHeight) {
                measureHeight = parentHeight;
            }

            if (getAdapter() != null) {
                int height = getAdapter().getItemCount() * (itemHeight + 0);
                if (parentHeight <= height && parentHeight != 0) {
                    measureHeight = parentHeight;
                }
            }

            this.setMeasuredDimension(widthSpecSize, measureHeight);

        }
    }
}
