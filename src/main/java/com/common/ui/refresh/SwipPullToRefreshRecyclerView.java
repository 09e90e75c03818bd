/*
 * A pull-to-refresh container that puts a CustomSwipRecycleView where the base class would create
 * its plain list, so list rows can show swipe menus. The menu creator, menu click listener and
 * padding flag pass straight to that list. The height the base class computes in onMeasure reaches
 * the list through the setParentHeight override.
 */
package com.common.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

public class SwipPullToRefreshRecyclerView extends XXPullToRefreshRecyclerView {
    /**
     * The superclass constructor calls createRecyclerView, which sets this field before the
     * subclass field initializers run, so giving it an initializer would later overwrite the list
     * with that value.
     */
    private CustomSwipRecycleView swipRecyclerView;

    public SwipPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void createRecyclerView(Context context, AttributeSet attrs) {
        swipRecyclerView = new CustomSwipRecycleView(context, attrs);
        swipRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        swipRecyclerView.setLayoutParams(params);
        addView(swipRecyclerView);
        swipRecyclerView.setParentView(this);

        // The shared base field is set as well, so base methods such as setAdapter, onMeasure and
        // getRefreshableView act on the swipe list.
        recyclerView = swipRecyclerView;
    }

    @Override
    protected void setParentHeight(int height) {
        swipRecyclerView.setParentHeight(height);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator swipeMenuCreator) {
        swipRecyclerView.setSwipeMenuCreator(swipeMenuCreator);
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener menuItemClickListener) {
        swipRecyclerView.setSwipeMenuItemClickListener(menuItemClickListener);
    }

    public void setIsNoPaddingTop(boolean isNoPaddingTop) {
        swipRecyclerView.setIsNoPaddingTop(isNoPaddingTop);
    }
}
