/*
 * A BGARefreshLayout that holds one list and is its own refresh delegate, sending pull-down and
 * load-more events to a single RefreshListener. The constructor creates the list through an
 * overridable hook before it sets up the refresh header and delegate. Once a parent view is given
 * with setParent, onMeasure sizes the layout to fit the list content, capped at the parent's
 * height minus bottomHeight. It then passes that height to the list, whose own onMeasure clamps to
 * it.
 */
package com.common.ui.refresh;

import android.content.Context;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import cn.zaltelix.refreshlayout.BGARefreshLayout;
import cn.zaltelix.refreshlayout.BGARefreshViewHolder;

import com.common.base.res.R;

public class XXPullToRefreshRecyclerView extends BGARefreshLayout implements BGARefreshLayout.BGARefreshLayoutDelegate {
    protected RecyclerView recyclerView;
    /**
     * This value is recomputed in onMeasure whenever the parent view has a positive measured
     * height, which replaces any value set through setMaxHeight.
     */
    protected int maxHeight = -1;
    /**
     * This amount is taken off the parent's height to give the cap, leaving room below the list.
     */
    protected int bottomHeight = 0;
    protected View parentView;

    private RefreshListener<XXPullToRefreshRecyclerView> refreshListener;

    public XXPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Subclasses override this hook, and it runs before their own field initializers.
        createRecyclerView(context, attrs);
        BGARefreshViewHolder refreshViewHolder = new BGARefreshViewHolder(context, true);
        setRefreshViewHolder(refreshViewHolder);
        setDelegate(this);
    }


    protected void createRecyclerView(Context context, AttributeSet attrs) {
        recyclerView = new CustomRecyclerView(context, attrs);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerView.setLayoutParams(params);
        addView(recyclerView);
        ((CustomRecyclerView) recyclerView).setParentView(this);
    }

    public void setOnScrollChangeListener(RecyclerView.OnScrollListener scrollListener) {
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * The adapter goes straight to whichever list createRecyclerView installed.
     */
    public void setAdapter(RefreshAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setHasPullUpFriction(boolean hasFriction) {
    }

    /**
     * A StaggeredGridLayoutManager is always installed; spaCount is its span count.
     */
    public void setLayoutManager(int orientation, int spaCount) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spaCount, orientation));
    }

    public void setOnRefreshListener(RefreshListener<XXPullToRefreshRecyclerView> listener) {
        this.refreshListener = listener;
    }

    public RecyclerView getRefreshableView() {
        return recyclerView;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The layout passes itself to the listener, so the listener can call onRefreshComplete
        // when loading is done.
        if (refreshListener != null) refreshListener.onPullDownToRefresh(this);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (refreshListener != null) refreshListener.onPullUpToRefresh(this);
        return false;
    }

    /**
     * This closes the pull-down refresh header shown by BGARefreshLayout.
     */
    public void onRefreshComplete() {
        endRefreshing();
    }

    protected void onRestoreInstanceState(Parcelable state) {
        try {
            // Any exception from restoring the saved state is dropped, and the view keeps its
            // current state.
            super.onRestoreInstanceState(state);
        } catch (Exception ignored) {
        }
    }

    /**
     * For example, a parent 1000px tall with bottomHeight 100 gives a cap of 900. A first child
     * 80px tall with margin 10 and 5 items gives 500; with a 1200px spec the second condition
     * picks 500. With 20 items the estimate is 2000, capped to 900. Neither condition holds then,
     * so the height becomes 900 and the list's layout height is set to 900.
     */
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() != 0 && parentView != null) {
            // Without a laid-out child there is no row height to estimate from, so the size from
            // super is kept.
            if (recyclerView.getChildCount() == 0) {
                return;
            }

            int margin = getResources().getDimensionPixelSize(R.dimen.margin);
            int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
            int recyclerViewMeasuredHeight = recyclerView.getMeasuredHeight();

            int parentMeasuredHeight = parentView.getMeasuredHeight(); // 父布局的高度
            int itemHeight = this.bottomHeight;
            // If the parent has not been measured yet, the spec height is used without change.
            if (parentMeasuredHeight > 0) {
                this.maxHeight = parentMeasuredHeight - itemHeight;
                if (recyclerView.getAdapter() != null) {
                    int height;

                    View view = recyclerView.getChildAt(0);
                    height = (view.getHeight() + margin * 2) * recyclerView.getAdapter().getItemCount();

                    if (maxHeight < height) {
                        height = maxHeight;
                    }
                    recyclerViewMeasuredHeight = height;
                }
                if (measuredHeight < maxHeight || (recyclerViewMeasuredHeight != 0 && measuredHeight > recyclerViewMeasuredHeight && recyclerViewMeasuredHeight < maxHeight)) {
                    measuredHeight = recyclerViewMeasuredHeight;
                } else {
                    if (recyclerViewMeasuredHeight != 0) {
                        measuredHeight = maxHeight;
                        recyclerView.getLayoutParams().height = maxHeight;
                    }
                }
            }


            // The list must get the final height before it is measured again below, so that its
            // own onMeasure clamps to it.
            setParentHeight(measuredHeight);
            setMeasuredDimension(measuredWidth, measuredHeight);

            measureChild(recyclerView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    protected void setParentHeight(int height) {
        ((CustomRecyclerView) recyclerView).setParentHeight(height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The list's sizing depends on child views from an earlier layout, so a list still at zero
        // height gets another pass.
        if (recyclerView.getHeight() == 0) {
            recyclerView.requestLayout();
        }
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // The list is null until createRecyclerView has run in the constructor, so calls made
        // before then do not forward.
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setParent(View parentView) {
        this.parentView = parentView;
    }

    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }
}
