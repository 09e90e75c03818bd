/*
 * A LinearLayout with only an XML inflation constructor and no behavior of its own.
 */
package com.common.ui.refresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullRefreshLayout extends LinearLayout {

    public PullRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
