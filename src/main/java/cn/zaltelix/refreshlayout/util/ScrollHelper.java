/*
 * Answers whether a scrollable view sits at its top or bottom edge, and scrolls lists and scroll
 * views to their end, with static helpers for plain views, AbsListView, RecyclerView, WebView and
 * ScrollView. The list and RecyclerView checks combine item positions with the pixel offset of the
 * first or last child, and fall back to canScrollVertically when a single child fills the whole
 * view. When a list is nested inside a BGAStickyNavLayout, which findStickyNavLayout locates, the
 * bottom checks compare screen coordinates against that layout instead of the list's own bounds.
 * No state is kept, and each method works only on the view passed in.
 */
package cn.zaltelix.refreshlayout.util;

import android.graphics.Rect;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ScrollView;

import cn.zaltelix.refreshlayout.BGAStickyNavLayout;

import java.lang.reflect.Field;

/**
 * 滚动工具类
 */
public class ScrollHelper {
    public ScrollHelper() {
    }

    /**
     * A null view counts as not at top; otherwise only the view's own scroll offset matters.
     */
    public static boolean isViewAtTop(View view) {
        return view != null && view.getScrollY() == 0;
    }

    public static boolean isListAtTop(AbsListView absListView) {
        if (absListView != null) {
            int firstItemTop = 0;
            if(absListView.getChildCount() > 0) {
                // Offset of the first visible child from the padded content edge; paddingTop 10
                // with a child top of 10 gives 0. With no children the offset stays 0, so the
                // position check alone decides.
                firstItemTop = absListView.getChildAt(0).getTop() - absListView.getPaddingTop();
            }

            return absListView.getFirstVisiblePosition() == 0 && firstItemTop == 0;
        } else {
            return false;
        }
    }

    /**
     * A missing layout manager or zero items counts as at top, since there is nothing to scroll
     * back to; layout managers other than linear or staggered grid report false.
     */
    public static boolean isRecyclerAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager == null) {
                return true;
            }

            if(layoutManager.getItemCount() == 0) {
                return true;
            }

            if(layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                int firstItemTop = 0;
                if(recyclerView.getChildCount() > 0) {
                    View firstView = recyclerView.getChildAt(0);
                    // A first child at least as tall as the RecyclerView can never be completely
                    // visible, so the position test below could never pass; scroll capability
                    // decides instead, with the scrollY check added only below Ice Cream Sandwich.
                    if(firstView != null && firstView.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH?!ViewCompat.canScrollVertically(recyclerView, -1) && recyclerView.getScrollY() <= 0:!ViewCompat.canScrollVertically(recyclerView, -1);
                    } else {
                        View firstChildView = recyclerView.getChildAt(0);
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)firstChildView.getLayoutParams();
                        // Pixel gap between the child's outer top (margin and item decoration
                        // included) and the padded content top; for example top 24, topMargin 8,
                        // decoration inset 8 and paddingTop 8 give 0.
                        firstItemTop = firstChildView.getTop() - params.topMargin - getDecorInsetsTop(params) - recyclerView.getPaddingTop();
                    }
                }

                // findFirstCompletelyVisibleItemPosition is 0 at the top and -1 when no item is
                // fully shown, so < 1 accepts both cases; the offset must also be exactly 0.
                return linearLayoutManager.findFirstCompletelyVisibleItemPosition() < 1 && firstItemTop == 0;
            } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
                // Only the first span's first completely visible position is checked.
                return staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions((int[])null)[0] < 1;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    // 通过反射读取 LayoutParams 中私有的 mDecorInsets
    private static int getDecorInsetsTop(RecyclerView.LayoutParams layoutParams) {
        // Any failure, such as the field not being found, is printed and yields 0, so the top
        // offset is then computed without the decoration inset.
        try {
            Field decorInsetsField = RecyclerView.LayoutParams.class.getDeclaredField("mDecorInsets");
            decorInsetsField.setAccessible(true);
            Rect decorInsets = (Rect)decorInsetsField.get(layoutParams);
            return decorInsets.top;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static boolean isStickyNavAtTop(BGAStickyNavLayout stickyNavLayout) {
        // Needs both the sticky layout's own scrollY at 0 and its isContentViewToTop to return
        // true.
        return isViewAtTop(stickyNavLayout) && stickyNavLayout.isContentViewToTop();
    }

    public static boolean isWebViewAtBottom(WebView webView) {
        // Compares the scaled content height with the scroll offset plus the visible height; the
        // two must be exactly equal.
        return webView != null && webView.getContentHeight() * webView.getScale() == webView.getScrollY() + webView.getMeasuredHeight();
    }

    public static boolean isScrollViewAtBottom(ScrollView scrollView) {
        // Visible content height is the measured height minus vertical padding; scrollY 600 with
        // height 1000 and no padding is at bottom against a 1600-pixel child.
        return scrollView != null && scrollView.getScrollY() + scrollView.getMeasuredHeight() - scrollView.getPaddingTop() - scrollView.getPaddingBottom() == scrollView.getChildAt(0).getMeasuredHeight();
    }

    public static boolean isListAtBottom(AbsListView absListView) {
        // Continues only when the last adapter item is on screen; a null list, a missing adapter
        // or no children returns false.
        if (absListView != null && absListView.getAdapter() != null && absListView.getChildCount() > 0 && absListView.getLastVisiblePosition() == absListView.getAdapter().getCount() - 1) {

            BGAStickyNavLayout stickyNavLayout = findStickyNavLayout(absListView);
            if(stickyNavLayout != null) {
                // Inside a sticky layout, both bottoms are taken in screen coordinates: a last
                // child at y 900 with height 100 ends at 1000, and a layout at y 200 with height
                // 800 also ends at 1000, which counts as at bottom.
                View lastChild = absListView.getChildAt(absListView.getChildCount() - 1);
                int[] location = new int[2];
                lastChild.getLocationOnScreen(location);
                int lastViewBottom = location[1] + lastChild.getMeasuredHeight();
                stickyNavLayout.getLocationOnScreen(location);
                int stickNavLayoutBottom = location[1] + stickyNavLayout.getMeasuredHeight();
                return lastViewBottom + absListView.getPaddingBottom() <= stickNavLayoutBottom;
            } else {
                // Without a sticky ancestor, the last child's bottom in list coordinates must lie
                // within the list's measured height.
                return absListView.getChildAt(absListView.getChildCount() - 1).getBottom() <= absListView.getMeasuredHeight();
            }
        } else {
            return false;
        }
    }

    /**
     * Unlike the top check, a missing layout manager or an empty list reports false here.
     */
    public static boolean isRecyclerAtBottom(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if(layoutManager != null && layoutManager.getItemCount() != 0) {
                if(layoutManager instanceof LinearLayoutManager) {
                    View lastView = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                    // As in the top check, a last child taller than the view is decided by whether
                    // the view can still scroll down.
                    if(lastView != null && lastView.getMeasuredHeight() >= recyclerView.getMeasuredHeight()) {
                        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH?!ViewCompat.canScrollVertically(recyclerView, 1) && recyclerView.getScrollY() >= 0:!ViewCompat.canScrollVertically(recyclerView, 1);
                    } else {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                        // The final item must be completely visible; otherwise control falls
                        // through to false.
                        if(linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                            BGAStickyNavLayout stickyNavLayout = findStickyNavLayout(recyclerView);
                            if(stickyNavLayout != null) {
                                View lastChild = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastCompletelyVisibleItemPosition());
                                // If no view is bound to that position, the item counts as at
                                // bottom.
                                if(lastChild == null)
                                    return true;

                                int[] location = new int[2];
                                lastChild.getLocationOnScreen(location);
                                int lastChildBottom = location[1] + lastChild.getMeasuredHeight();
                                stickyNavLayout.getLocationOnScreen(location);
                                int stickyNavLayoutBottom = location[1] + stickyNavLayout.getMeasuredHeight();
                                // Same screen-space comparison as in isListAtBottom, but without
                                // adding the bottom padding.
                                return lastChildBottom <= stickyNavLayoutBottom;
                            }

                            return true;
                        }
                    }
                } else if(layoutManager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager)layoutManager;
                    // Holds one last completely visible position per span; reaching the final item
                    // in any span is enough.
                    int[] lastCompletelyVisibleItemPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions((int[])null);
                    int lastItem = staggeredGridLayoutManager.getItemCount() - 1;
                    int[] positions = lastCompletelyVisibleItemPositions;
                    int count = lastCompletelyVisibleItemPositions.length;

                    for(int index = 0; index < count; ++index) {
                        int itemPosition = positions[index];
                        if(itemPosition == lastItem) {
                            return true;
                        }
                    }
                }

                return false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static void scrollScrollViewToBottom(final ScrollView scrollView) {
        if (scrollView != null) {
            // Posting defers the scroll until after the view's pending layout pass on its UI
            // thread.
            scrollView.post(new Runnable() {
                public void run() {
                    scrollView.fullScroll(130);
                }
            });
        }
    }

    public static void scrollListToBottom(final AbsListView absListView) {
        if (absListView != null && absListView.getAdapter() != null && absListView.getAdapter().getCount() > 0) {
            absListView.post(new Runnable() {
                public void run() {
                    // The count is read again when the runnable runs, so items added after posting
                    // are included.
                    absListView.setSelection(((ListAdapter)absListView.getAdapter()).getCount() - 1);
                }
            });
        }

    }

    public static void scrollRecyclerToBottom(final RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() > 0) {
            recyclerView.post(new Runnable() {
                public void run() {
                    // Animated scroll, unlike the immediate setSelection jump used for
                    // AbsListView.
                    recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
                }
            });
        }

    }

    public static BGAStickyNavLayout findStickyNavLayout(View view) {
        // Walks the ancestors from the direct parent upward and returns the nearest
        // BGAStickyNavLayout, or null at the root; the view itself is not checked and must not be
        // null.
        for(ViewParent parent = view.getParent(); parent != null; parent = parent.getParent()) {
            if(parent instanceof BGAStickyNavLayout) {
                return (BGAStickyNavLayout)parent;
            }
        }

        return null;
    }
}
