/*
 * Turns a downward drag on content that is already at its top into a pull-to-refresh gesture.
 * onInterceptTouchEvent decides when to take the gesture away from the content. onTouchEvent then
 * moves the header by changing its top padding and starts the refresh on release, while the
 * holder's text follows each state. mIsRefreshing is shared by both touch paths and by the
 * load-more listener, which stays quiet while it is set. setRefreshViewHolder must be called
 * before any touch and before endRefreshing, since both use the header and holder it sets.
 */
package cn.zaltelix.refreshlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import cn.zaltelix.refreshlayout.util.ScrollHelper;

/**
 * Vertical layout with a pull-down refresh header above its content. Pulling the content down
 * while it is at the top slides the header in; releasing once it is fully shown starts a refresh
 * and calls the delegate, and endRefreshing hides the header again. When the holder has loading
 * more enabled and the content is a RecyclerView, the delegate is also asked to load more each
 * time the list comes to rest at its end.
 */
public class BGARefreshLayout extends LinearLayout {
    /**
     * The header moves by the finger distance divided by this value.
     */
    private static final float PULL_DISTANCE_SCALE = 1.8f;

    private BGARefreshViewHolder mRefreshViewHolder;
    private View mRefreshHeaderView;
    /**
     * Natural height of the header: a top padding of minus this value hides it fully, and 0 shows
     * all of it.
     */
    private int mHeaderHeight;
    private BGARefreshLayoutDelegate mDelegate;
    private boolean mPullDownRefreshEnable = true;
    private boolean mIsRefreshing = false;
    private final int mTouchSlop;
    private float mDownX;
    /**
     * Where the gesture started; mDownY is moved to the point of interception, so the pull
     * distance counts from there.
     */
    private float mDownY;

    /**
     * Refresh callbacks. The result of onBGARefreshLayoutBeginLoadingMore is not used, since
     * this layout shows no footer.
     */
    public interface BGARefreshLayoutDelegate {
        void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout);

        boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout);
    }

    private final RecyclerView.OnScrollListener mLoadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Fires only when scrolling comes to a stop, so one fling to the end asks once; a stop
            // at the end during a refresh is ignored.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mDelegate != null && !mIsRefreshing
                    && mRefreshViewHolder != null && mRefreshViewHolder.isLoadingMoreEnabled()
                    && ScrollHelper.isRecyclerAtBottom(recyclerView)) {
                mDelegate.onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout.this);
            }
        }
    };

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Smallest move in pixels that counts as a drag on this device; smaller jitters stay with
        // the content.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Adds the holder's header as the first child, hidden above the top edge.
     */
    public void setRefreshViewHolder(BGARefreshViewHolder refreshViewHolder) {
        mRefreshViewHolder = refreshViewHolder;
        mRefreshHeaderView = refreshViewHolder.getRefreshHeaderView();
        // Zero specs are unspecified, so the header reports its full natural height even before
        // any layout pass.
        mRefreshHeaderView.measure(0, 0);
        mHeaderHeight = mRefreshHeaderView.getMeasuredHeight();
        setHeaderPadding(-mHeaderHeight);
        // Index 0 puts the header above the content in this vertical layout.
        addView(mRefreshHeaderView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDelegate(BGARefreshLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setPullDownRefreshEnable(boolean pullDownRefreshEnable) {
        mPullDownRefreshEnable = pullDownRefreshEnable;
    }

    public void endRefreshing() {
        mIsRefreshing = false;
        // Needs the holder set, since it updates both the header padding and the holder's text.
        setHeaderPadding(-mHeaderHeight);
        mRefreshViewHolder.changeToPullDown();
    }

    private void beginRefreshing() {
        mIsRefreshing = true;
        // Padding 0 keeps the header fully shown for as long as the refresh runs.
        setHeaderPadding(0);
        mRefreshViewHolder.changeToRefreshing();
        if (mDelegate != null) {
            mDelegate.onBGARefreshLayoutBeginRefreshing(this);
        }
    }

    private void setHeaderPadding(int top) {
        mRefreshHeaderView.setPadding(0, top, 0, 0);
    }

    /**
     * The content is the first child other than the header.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mRefreshHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private boolean canPullDown() {
        // No pull while disabled, while a refresh is running, or before a holder is set.
        if (!mPullDownRefreshEnable || mIsRefreshing || mRefreshViewHolder == null) {
            return false;
        }
        View contentView = getContentView();
        // RecyclerView content gets its own top test; any other content goes through the general
        // one.
        if (contentView instanceof RecyclerView) {
            return ScrollHelper.isRecyclerAtTop((RecyclerView) contentView);
        }
        return ScrollHelper.isViewAtTop(contentView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View contentView = getContentView();
        if (contentView instanceof RecyclerView) {
            // Removed first, so attaching again does not add the listener twice.
            ((RecyclerView) contentView).removeOnScrollListener(mLoadMoreListener);
            ((RecyclerView) contentView).addOnScrollListener(mLoadMoreListener);
        }
    }

    /**
     * Takes over a gesture that moves down by more than the touch slop, more down than sideways,
     * while the content is at the top.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                // Example: with a slop of 16, a move of 20 down and 5 sideways is taken over if
                // the content is at the top, while 20 down and 25 sideways stays with the content.
                if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX) && canPullDown()) {
                    // Restarting the distance here makes the header start moving from zero instead
                    // of jumping by the slop.
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Reached when no child took the down event; claiming it only when a pull is
                // possible keeps the rest of the gesture here.
                return canPullDown();
            case MotionEvent.ACTION_MOVE:
                if (mIsRefreshing) {
                    break;
                }
                // The header shows the finger distance over 1.8, less its height, never below
                // fully hidden. Example: with a header of 100, a pull of 90 gives -50 (still
                // pulling) and a pull of 270 gives 50 (release to refresh).
                int top = Math.max((int) ((ev.getY() - mDownY) / PULL_DISTANCE_SCALE) - mHeaderHeight, -mHeaderHeight);
                setHeaderPadding(top);
                if (top < 0) {
                    mRefreshViewHolder.changeToPullDown();
                } else {
                    mRefreshViewHolder.changeToReleaseRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsRefreshing) {
                    break;
                }
                // A header at or past full view on release starts the refresh; otherwise it snaps
                // back hidden.
                if (mRefreshHeaderView.getPaddingTop() >= 0) {
                    beginRefreshing();
                } else {
                    setHeaderPadding(-mHeaderHeight);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
