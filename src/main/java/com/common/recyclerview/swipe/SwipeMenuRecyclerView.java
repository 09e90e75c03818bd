/*
 * Subclass of the swipe-menu RecyclerView that can remove its top padding on request.
 */
package com.common.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's swipe-menu RecyclerView with one addition, setIsNoPaddingTop.
 */
public class SwipeMenuRecyclerView extends com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView {

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True drops the top padding; false leaves the padding as it is.
     */
    public void setIsNoPaddingTop(boolean isNoPaddingTop) {
        if (isNoPaddingTop) {
            // Left, right and bottom padding are kept; a top padding removed here is not restored
            // by a later false.
            setPadding(getPaddingLeft(), 0, getPaddingRight(), getPaddingBottom());
        }
    }
}
