/*
 * Passes its two-argument constructor to TCMPullToRefreshRecyclerView and adds no behaviour, so
 * layouts can name it under this package.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rennevan.common.view.TCMPullToRefreshRecyclerView;

public class TCMPluseRecyclerView extends TCMPullToRefreshRecyclerView {
    public TCMPluseRecyclerView ( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }
}
