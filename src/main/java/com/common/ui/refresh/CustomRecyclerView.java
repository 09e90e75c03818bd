/*
 * A RecyclerView that, after a parent height is handed in through setParentHeight, replaces its
 * own measured height with an estimate built from the item count and the height of its first child
 * view, capped at that parent height. Until a height is set the field keeps -1, and the platform
 * measurement from super.onMeasure stands unchanged.
 */
package com.common.ui.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.common.base.res.R;

public class CustomRecyclerView extends RecyclerView {

    /**
     * -1 means no height has been set yet, and onMeasure then skips all custom sizing; 0 keeps
     * custom sizing on but turns off both caps.
     */
    private int parentHeight = -1;
    private View parentView;

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setParentHeight(int parentHeight) {
        this.parentHeight = parentHeight;
    }

    /**
     * Each row is taken to be as tall as child 0 plus the margin1 dimension above and below it.
     * For example, 5 items, a first child 100px tall and margin1 resolving to 8px give 5 * (100 +
     * 16) = 580, which becomes 400 if the parent height is 400. The width is taken from the spec,
     * whatever size super chose.
     */
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        int widthSpecSize = MeasureSpec.getSize(widthSpec);
        int heightSpecSize = MeasureSpec.getSize(heightSpec);
        if (getAdapter() != null && parentHeight != -1) {
            int childViewCount = getAdapter().getItemCount();
            int itemHeight = 0;
            int measureHeight = 0;
            int itemBottoMargin = getResources().getDimensionPixelSize(R.dimen.margin1);

            if (childViewCount > 0) {
                View view = getChildAt(0);
                // Before any child has been laid out there is no height to copy, so the size from
                // super.onMeasure is kept.
                if (view == null) {
                    return;
                }
                itemHeight = view.getHeight();
                measureHeight = childViewCount * (itemHeight + itemBottoMargin * 2);
            }

            if (parentHeight != 0 && measureHeight >= parentHeight) {
                measureHeight = parentHeight;
            }

            if (getAdapter() != null) {
                int height = getAdapter().getItemCount() * (itemHeight + itemBottoMargin * 2);
                if (parentHeight <= height && parentHeight != 0) {
                    measureHeight = parentHeight;
                }
            }

            this.setMeasuredDimension(widthSpecSize, measureHeight);

        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        int childViewCount = getHeight();
        int width = getWidth();
    }
}
