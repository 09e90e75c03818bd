/*
 * Vertical container that finds its record list and bottom area by resource name after inflation
 * and registers itself as the list's parent.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.common.util.CommonUtil;

public class TCMRecordListLayout extends LinearLayout {
    private TCMPullToRefreshRecyclerView recyclerView;
    private View bottomLayout;

    public TCMRecordListLayout(Context context) {
        super(context);
    }

    public TCMRecordListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor forces vertical orientation; the code-only constructor keeps the
        // default.
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child ids are resolved by name at runtime; if record_list is absent, the field stays
        // null and no parent is set.
        recyclerView = (TCMPullToRefreshRecyclerView) findViewById(CommonUtil.getIdResId(getContext(),"record_list"));
        bottomLayout = findViewById(CommonUtil.getIdResId(getContext(), "layoutBottom"));
        if(recyclerView != null)
            recyclerView.setParent(this);
    }
}
