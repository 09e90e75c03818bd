/*
 * Pull-to-refresh recycler view that, when built, sets the inherited bottomHeight field to the
 * tcmBottomHeight dimension in pixels. All other behaviour comes from the base class.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.rennevan.common.ResourceIds;

public class TCMPullToRefreshRecyclerView extends XXPullToRefreshRecyclerView {
    public TCMPullToRefreshRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        bottomHeight = getResources().getDimensionPixelSize(ResourceIds.DimenRes.tcmBottomHeight);
    }

}
