/*
 * Passes its two-argument constructor to XXPullToRefreshRecyclerView and adds no behaviour, so
 * layouts can name it under this package.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;

public class TCMQiePullToRefreshRecyclerView extends XXPullToRefreshRecyclerView {
    public TCMQiePullToRefreshRecyclerView( Context context, AttributeSet attr ){
        super( context, attr );
    }
}
