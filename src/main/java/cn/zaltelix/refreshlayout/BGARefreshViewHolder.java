/*
 * Builds the refresh header once and switches its single line of text as BGARefreshLayout reports
 * the pull-down, release and refreshing states; the layout also reads the header view and the
 * load-more flag from it.
 */
package cn.zaltelix.refreshlayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Refresh view holder of BGARefreshLayout: a header holding one line of text that follows the
 * pull state. The text sits in a plain LinearLayout, so the layout can slide the header in by
 * changing its top padding (a FrameLayout would count a negative top padding as none).
 */
public class BGARefreshViewHolder {
    private final LinearLayout headerView;
    private final TextView headerText;
    private final boolean loadingMoreEnabled;

    public BGARefreshViewHolder(Context context, boolean loadingMoreEnabled) {
        this.loadingMoreEnabled = loadingMoreEnabled;
        headerView = new LinearLayout(context);
        headerText = new TextView(context);
        headerText.setGravity(Gravity.CENTER);
        // 15 dp turned into pixels by the screen density, placed above and below the text so the
        // header has room to be pulled into view.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        headerText.setPadding(0, padding, 0, padding);
        // Full width, so the centred text sits in the middle of the header.
        headerView.addView(headerText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Starts with the pull-down text, the same state the layout returns to after each refresh.
        changeToPullDown();
    }

    public View getRefreshHeaderView() {
        return headerView;
    }

    /**
     * Whether the layout asks its delegate to load more when the list reaches its end.
     */
    public boolean isLoadingMoreEnabled() {
        return loadingMoreEnabled;
    }

    public void changeToPullDown() {
        headerText.setText("下拉刷新");
    }

    public void changeToReleaseRefresh() {
        headerText.setText("释放立即刷新");
    }

    public void changeToRefreshing() {
        headerText.setText("正在刷新...");
    }
}
