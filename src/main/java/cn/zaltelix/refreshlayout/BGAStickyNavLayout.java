/*
 * Stacks its children vertically and answers whether the last one is scrolled to its top, picking
 * the test by that view's type.
 */
package cn.zaltelix.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import cn.zaltelix.refreshlayout.util.ScrollHelper;

/**
 * Vertical layout whose last child is its scrolling content. ScrollHelper asks it whether that
 * content is scrolled to the top.
 */
public class BGAStickyNavLayout extends LinearLayout {

    public BGAStickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isContentViewToTop() {
        // The content must be the last child; adding another view after it would make this test
        // that view instead.
        View contentView = getChildAt(getChildCount() - 1);
        if (contentView instanceof RecyclerView) {
            return ScrollHelper.isRecyclerAtTop((RecyclerView) contentView);
        }
        if (contentView instanceof AbsListView) {
            return ScrollHelper.isListAtTop((AbsListView) contentView);
        }
        return ScrollHelper.isViewAtTop(contentView);
    }
}
