/*
 * A SwipPullToRefreshRecyclerView that is built only from XML attributes and differs from its base
 * solely by forcing the inherited bottomHeight field to 0.
 */
package com.rennevan.diagnose.fourDiagnose.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.refresh.SwipPullToRefreshRecyclerView;

/**
 * 可侧滑删除的下拉刷新列表，bottomHeight 为 0。
 */
public class CustomPullToRefreshRecyclerView extends SwipPullToRefreshRecyclerView {

    public CustomPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the base constructor, so it replaces any value set there.
        bottomHeight = 0;
    }
}
