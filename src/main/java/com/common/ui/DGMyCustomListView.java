/*
 * ListView subclass that adds nothing beyond the attribute-set constructor, so layouts can inflate
 * it under its own name.
 */
package com.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DGMyCustomListView extends ListView {

    public DGMyCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
