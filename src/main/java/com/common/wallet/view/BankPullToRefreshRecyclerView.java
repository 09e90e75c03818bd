/*
 * Pull-to-refresh list for the bank views that, after the base constructor runs, sets the
 * inherited bottomHeight from the bankBottomHeight dimension resource.
 */
package com.common.wallet.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.wallet.WalletResIds;

public class BankPullToRefreshRecyclerView extends XXPullToRefreshRecyclerView {

    public BankPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bottomHeight = getResources().getDimensionPixelSize(WalletResIds.dimen.bankBottomHeight);
    }
}
