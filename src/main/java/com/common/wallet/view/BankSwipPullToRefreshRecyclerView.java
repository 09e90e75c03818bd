/*
 * Swipe-capable pull-to-refresh list that, after the base constructor runs, sets the inherited
 * bottomHeight from the wallet's bankBottomHeight dimension resource.
 */
package com.common.wallet.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.refresh.SwipPullToRefreshRecyclerView;
import com.common.wallet.WalletResIds;

/**
 * 可侧滑的下拉刷新recyclerview
 */
public class BankSwipPullToRefreshRecyclerView extends SwipPullToRefreshRecyclerView {

    public BankSwipPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomHeight = getResources().getDimensionPixelSize(WalletResIds.dimen.bankBottomHeight);
    }
}
