/*
 * A pull-to-refresh recycler view that differs from its superclass only in setting the inherited
 * bottomHeight to zero after construction.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rennevan.common.view.TCMPullToRefreshRecyclerView;

public class CustomPullToRefreshRecyclerView extends TCMPullToRefreshRecyclerView {


    public CustomPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomHeight = 0;
    }
}
