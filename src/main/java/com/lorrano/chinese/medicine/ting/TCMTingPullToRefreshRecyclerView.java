/*
 * Pull-to-refresh recycler view with no added behaviour; its only constructor takes two arguments,
 * the form used when inflating from layout XML.
 */
package com.lorrano.chinese.medicine.ting;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.refresh.XXPullToRefreshRecyclerView;

public class TCMTingPullToRefreshRecyclerView extends XXPullToRefreshRecyclerView
{
    public TCMTingPullToRefreshRecyclerView(Context aContext, AttributeSet aAttrSet)
    {
        super(aContext, aAttrSet);
    }
}
