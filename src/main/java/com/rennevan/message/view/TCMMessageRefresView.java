/*
 * Pull-to-refresh recycler view for messages that zeroes the inherited bottomHeight.
 */
package com.rennevan.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rennevan.common.view.TCMPullToRefreshRecyclerView;

public class TCMMessageRefresView extends TCMPullToRefreshRecyclerView {

	public TCMMessageRefresView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// Runs after super(), so it replaces whatever the parent constructor set.
		bottomHeight = 0;
	}

}
