/*
 * A vertical LinearLayout that, once inflated, finds its pull-to-refresh list by the resource name
 * "listBank" and registers itself as that list's parent.
 */
package com.common.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.CommonUtil;

public class BankListLayout extends LinearLayout {

    protected XXPullToRefreshRecyclerView listView;

    public BankListLayout(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    public BankListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (XXPullToRefreshRecyclerView) findViewById(CommonUtil.getIdResId(getContext(), "listBank"));

        // The id is resolved by name at runtime, so a layout without that child leaves listView
        // null.
        if (listView != null) {
            listView.setParent(this);
        }
    }
}
