package com.common.ui.refresh;

import android.content.Context;
import android.view.View;

/**
 * A plain View with a code-only constructor and no behavior of its own.
 */
public class XXRefreshFooterLayout extends View {

    public XXRefreshFooterLayout(Context context) {
        super(context);
    }

}
