/*
 * Drives a pull-to-refresh list of diagnosis records inside a given root view, leaving view
 * lookup, adapter choice, JSON parsing and URLs to subclasses. A subclass finds its views in
 * initViews, which then calls initRecyclerView to attach the adapter, swipe menu and scroll
 * listener. Fetched JSON arrays pass through dispatchData into replaceData or appendData, and
 * refreshDisplay then switches between the list, the empty layout and the error layouts. Paging
 * state (loadMode, currentOffset, listData) sets the offset in request URLs and decides whether
 * more pages exist. Deleting starts with a swipe-menu tap that stores deletePosition and shows a
 * confirm dialog; handleDeleteResult, deleteItem and removeSelectedItem all act on that stored
 * position.
 */
package com.rennevan.diagnose.fourDiagnose;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.ResponseListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.common.ui.refresh.RefreshListener;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.data.TCMListData;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.dialog.DeleteDialog;
import com.rennevan.common.click.ItemClickListener;
import com.rennevan.common.network.TCMPatchRequest;
import com.rennevan.diagnose.fourDiagnose.adapter.DiagnoseRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseDataBase;
import com.rennevan.diagnose.fourDiagnose.view.CustomPullToRefreshRecyclerView;
import com.rennevan.diagnose.library.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row taps reach this class through ItemClickListener, because each createAdapter implementation
 * registers this object as the adapter's listener.
 */
public abstract class DiagnoseListBase implements ItemClickListener {

    protected Activity activity;
    protected View rootView;
    protected DiagnoseRecordAdapter adapter;
    protected ViewStub stubView;
    protected CustomPullToRefreshRecyclerView recyclerView;
    protected View emptyLayout;
    protected TextView tipView;
    protected TextView emptyTextView;
    protected TextView actionButton;
    protected boolean isLoading = false;
    protected boolean isLoadingMore = false;
    /**
     * Sent as the operKind query value by the base buildListUrl; subclasses may overwrite it in
     * their constructors, as the pulse list does with 2.
     */
    protected int operKind = 1;
    // 301 means a refresh from the first page
    protected int loadMode = 301;
    /**
     * Offset used for append requests; advanceOffset moves it forward and resetOffset zeroes it,
     * while refresh requests always use 0 instead.
     */
    protected int currentOffset = 0;
    protected List<TCMDiagnoseDataBase> dataList;

    /**
     * True while the list is empty. It flips to false when data first arrives, so showListState
     * runs once per change from empty to filled rather than on every refresh.
     */
    private boolean firstLoad = true;
    private boolean loadingMore = false;
    protected boolean selectMode = false;
    protected int userId = -1;
    /**
     * Paging data from the last setListData call. While it is null, advanceOffset steps by 10 and
     * hasMoreData always reports more data.
     */
    private TCMListData listData;
    protected String emptyTitle;
    protected String emptyMessage;

    protected String packageName = "";
    protected String className = "";
    protected com.rennevan.common.dialog.DialogClickListener dialogListener;
    private DeleteDialog deleteDialog;
    private ResponseListener patchCallback;

    public int tabType = 0;
    protected StateListener stateListener;
    protected int pendingIndex = -1;
    /**
     * Set by showServerError and showNetworkError, cleared by showEmptyState and showStartCollect,
     * and read through hasError.
     */
    private boolean errorShown = false;
    /**
     * Adapter position of the last swipe-menu tap, or -1 before any tap; it is not cleared after a
     * delete.
     */
    private int deletePosition = -1;
    protected String networkErrorText;
    protected String networkDisconnectText;
    protected String reloadText;
    protected String startCollectText;
    protected String deleteTip;
    /**
     * Start of a seven-day window ending at currentTime; both values are fixed when the object is
     * built.
     */
    protected long weekAgoTime = 0;
    protected long currentTime = 0;

    /**
     * Looks up an activity for the given category through CommonUtil and stores its package and
     * class. If none matches, only packageName falls back to this app's package and className
     * keeps its empty value, which the subclasses' action handlers check before launching.
     */
    protected void resolvePackage(String category) {
        ResolveInfo resolveInfo = CommonUtil.getResolveinfo(activity, category);
        if (resolveInfo != null) {
            packageName = resolveInfo.activityInfo.packageName;
            className = resolveInfo.activityInfo.name;
        } else {
            packageName = activity.getPackageName();
        }
    }

    /**
     * Loads every user-facing string once and reads the logged-in userId from the "tcmLogin"
     * preferences; userId stays -1 when no value is stored.
     */
    public DiagnoseListBase(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        dataList = new ArrayList<>();
        loadMode = 301;
        networkErrorText = activity.getResources().getString(R.string.tcmNetworkLoadError);
        networkDisconnectText = activity.getResources().getString(R.string.tcmNetworkDisconnectError);
        reloadText = activity.getResources().getString(R.string.tcmReload);
        startCollectText = activity.getResources().getString(R.string.tcmStartCollect);
        deleteTip = activity.getResources().getString(R.string.tcmSureDelete);
        userId = new SharedPreferencesCtrl(activity, "tcmLogin").getInt("userId", -1);
        currentTime = System.currentTimeMillis();
        // 7 * 86400 * 1000 = 604,800,000 ms, which still fits in an int before it is subtracted
        // from the long currentTime.
        weekAgoTime = currentTime - 7 * 86400 * 1000;
    }

    /**
     * Must run after the subclass has set recyclerView and actionButton. createAdapter also stores
     * the adapter field, which the scroll listener and the image-load methods rely on. The action
     * button is bound even when recyclerView is null.
     */
    protected void initRecyclerView() {
        if (recyclerView != null) {
            recyclerView.setLayoutManager(1, 1);
            initSwipeMenu();
            recyclerView.setOnScrollChangeListener(new ScrollStateListener());
            recyclerView.setAdapter(createAdapter());
        }
        bindActionButton();
    }

    /**
     * Empty hook; the base constructor does not call it, so a subclass that overrides it calls it
     * from its own constructor.
     */
    protected void initCategory() {

    }

    public abstract DiagnoseRecordAdapter createAdapter();

    public abstract void initViews();

    protected void initSwipeMenu() {
        if (recyclerView != null) {
            recyclerView.setSwipeMenuCreator(swipeMenuCreator);
            recyclerView.setSwipeMenuItemClickListener(swipeMenuItemClickListener);
        }
    }

    /**
     * Does nothing while recyclerView is null, so it only takes effect after initViews.
     */
    public void setRefreshListener(RefreshListener<XXPullToRefreshRecyclerView> refreshListener) {
        if (recyclerView != null) {
            recyclerView.setOnRefreshListener(refreshListener);
        }
    }

    public void notifyDataChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the pull-to-refresh indicator and clears the loading-more flag, so a later scroll can
     * ask for the next page.
     */
    public void finishRefresh() {
        if (recyclerView != null)
            recyclerView.onRefreshComplete();
        setLoadingMore(false);
    }

    public void refreshAll() {
        finishRefresh();
        notifyDataChanged();
    }

    /**
     * Shows the empty layout when no data is held. Otherwise it shows the list only if the
     * previous state was empty. Either way it reports the state to the listener, ends the refresh
     * and redraws the adapter.
     */
    public void refreshDisplay()
    {
        if (dataList.size() == 0)
        {
            showEmptyState();
            firstLoad = true;

        }
        else
        {
            if (firstLoad)
            {
                firstLoad = false;
                showListState();
            }
        }
        // Passes true when the list is empty and false once data is shown.
        notifyStateChanged(firstLoad);

        finishRefresh();
        notifyDataChanged();
    }

    /**
     * Runs the same steps as refreshDisplay.
     */
    public void refreshDisplayState()
    {
        if (dataList.size() == 0)
        {
            showEmptyState();
            firstLoad = true;
        }
        else
        {
            if (firstLoad)
            {
                firstLoad = false;
                showListState();
            }

        }
        notifyStateChanged(firstLoad);

        finishRefresh();
        notifyDataChanged();
    }

    /**
     * Silently ignored before initViews has found the stub; INVISIBLE keeps the stub's space in
     * the layout, unlike GONE.
     */
    public void setStubVisible(boolean visible)
    {
        if (stubView == null)
            return;
        if (visible) {
            stubView.setVisibility(View.VISIBLE);
        } else {
            stubView.setVisibility(View.INVISIBLE);
        }
    }

    public void clearData() {
        dataList.clear();
    }

    public void addData(TCMDiagnoseDataBase data) {
        dataList.add(data);
    }

    public abstract void replaceData(JSONArray jsonArray);

    public abstract void appendData(JSONArray jsonArray);

    public void onActionClick() {
    }

    /**
     * A refresh mode replaces the whole list; any other loadMode value appends a page.
     */
    protected void dispatchData(JSONArray jsonArray) {
        if (loadMode == 301) {
            replaceData(jsonArray);
        } else {
            appendData(jsonArray);
        }
    }

    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public int getLoadMode() {
        return loadMode;
    }

    /**
     * Refresh requests always start at offset 0; any other mode continues from currentOffset.
     */
    public int getRequestOffset() {
        if (loadMode == 301) {
            return 0;
        } else {
            return currentOffset;
        }
    }

    public void resetOffset() {
        currentOffset = 0;
    }


    /**
     * With listData whose offset is 20, the next offset becomes 30. Without listData it steps from
     * the current value, so 0 becomes 10.
     */
    public void advanceOffset() {
        if (listData != null) {
            currentOffset = listData.offset + 10;
        } else {
            currentOffset += 10;
        }
    }

    /**
     * Page size of 10, matching the step used in advanceOffset.
     */
    public int getPageSize() {
        return 10;
    }

    /**
     * On tab 0 it shows emptyTitle in emptyTextView and hides the tip and the button. Any other
     * tab shows emptyMessage in tipView together with the action button. setText is called without
     * a null check, so the view in use must already be found. It also clears the error flag and
     * hides the list.
     */
    protected void showEmptyState() {
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        errorShown = false;
        if (tabType == 0) {
            if (emptyTextView != null)
            {
                emptyTextView.setVisibility(View.VISIBLE);
            }
            if (tipView != null)
            {
                tipView.setVisibility(View.GONE);
            }
            if (actionButton != null)
            {
                actionButton.setVisibility(View.GONE);
            }
            emptyTextView.setText(emptyTitle);
        } else {
            if (tipView != null)
            {
                tipView.setVisibility(View.VISIBLE);
            }

            tipView.setText(emptyMessage);
            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
            }

            if (emptyTextView != null)
            {
                emptyTextView.setVisibility(View.GONE);
            }
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves actionButton and emptyTextView as they are; they remain inside the now hidden
     * emptyLayout.
     */
    protected void showListState() {
        if (tipView != null) {
            tipView.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
        }

    }

    public void setEmptyActionVisible(boolean visible) {
        if (actionButton != null) {
            if (visible) {
                actionButton.setVisibility(View.VISIBLE);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    protected void setActionClickListener(View.OnClickListener listener) {
        if (actionButton != null) {
            actionButton.setOnClickListener(listener);
        }
    }

    protected void bindActionButton() {
        if (actionButton != null) {
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onActionClick();
                }
            });
        }
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * With operKind 1 in refresh mode the query becomes "?operKind=1&offset=0&limit=10" after the
     * base URL and path.
     */
    public String buildListUrl() {
        String endPoint = ApiUrl.getBaseUrl() + "diagnosis/evaluators/my";
        int operKind = getOperKind();
        int offset = getRequestOffset();
        int limit = getPageSize();
        endPoint += "?operKind=" + operKind + "&offset=" + offset + "&limit=" + limit;
        return endPoint;
    }

    public int getOperKind() {
        return operKind;
    }

    public void setListData(JSONObject jsonObject) {
        listData = new TCMListData(jsonObject);
    }

    /**
     * With 25 items reported in total and 20 held, this returns true; it becomes false once
     * dataList is as large as the reported total.
     */
    public boolean hasMoreData() {
        if (listData != null) {
            return listData.totalItemsCount > dataList.size();
        }
        return true;
    }

    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Pauses adapter image loading while the list is dragged or settling and resumes it when
     * scrolling stops. It reads the adapter field directly, so createAdapter must have stored it.
     */
    public class ScrollStateListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtil.e(" newState is " + newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    LogUtil.e(" SCROLL_STATE_IDLE is 0");
                    adapter.resumeImageLoad();
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    LogUtil.e(" SCROLL_STATE_DRAGGING is 1");
                    adapter.pauseImageLoad();
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    LogUtil.e(" SCROLL_STATE_SETTLING is 2");
                    adapter.pauseImageLoad();
                    break;
            }
        }
    }

    /**
     * Returns the first item with mIsSelect set, or null when none is selected or the list is
     * empty.
     */
    public TCMDiagnoseDataBase findSelectedItem() {
        TCMDiagnoseDataBase checkItem = null;
        int itemCount = dataList.size();
        TCMDiagnoseDataBase dataItem;
        for (int i = 0; i < itemCount; i++) {
            dataItem = dataList.get(i);
            if (dataItem.mIsSelect) {
                checkItem = dataItem;
                break;
            }
        }
        return checkItem;
    }

    /**
     * Returns -1 when no item is selected.
     */
    public int getSelectedDiagnoseId() {
        TCMDiagnoseDataBase dataItem = findSelectedItem();
        if (dataItem != null) {
            return dataItem.mDiagnoseId;
        }
        return -1;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void onItemClick(View view, int position) {

    }


    /**
     * Long presses are passed to the StateListener as an item click carrying the same position.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        notifyItemClick(position);
    }

    public void setDialogListener(com.rennevan.common.dialog.DialogClickListener listener) {
        this.dialogListener = listener;
    }

    /**
     * Confirm dialog whose tip text is the delete prompt loaded in the constructor.
     */
    private class DeleteConfirmDialog extends DeleteDialog {

        public DeleteConfirmDialog(Context context) {
            super(context);
            setTip(deleteTip);
        }
    }

    /**
     * Gives every row one red item on the right with white text, sized from the item width and
     * height dimensions; the left menu stays empty.
     */
    protected SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            int width = activity.getResources().getDimensionPixelSize(R.dimen.tcmDiagnoseItemWidth);
            int height = activity.getResources().getDimensionPixelSize(R.dimen.tcmDiagnoseItemHeight);
            SwipeMenuItem addItem = new SwipeMenuItem(activity).setBackground(R.color.red).setText("删除").setTextColor(Color.WHITE)
                    .setWidth(width).setHeight(height);
            rightMenu.addMenuItem(addItem);
        }
    };

    /**
     * Closes the swipe menu and stores the tapped row before any confirmation; the dialog is shown
     * only when the direction equals -1.
     */
    protected SwipeMenuItemClickListener swipeMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            int position = menuBridge.getAdapterPosition();
            menuBridge.closeMenu();

            // Stored before the dialog appears, so handleDeleteResult and removeSelectedItem later
            // act on this row.
            deletePosition = position;
            int direction = menuBridge.getDirection();
            menuBridge.getPosition();
            if (direction == -1) {
                // The dialog is built once and keeps the dialogListener that was set at that
                // moment, so setDialogListener must be called before the first swipe tap.
                if (deleteDialog == null) {
                    deleteDialog = new DeleteConfirmDialog(activity);
                    deleteDialog.setDlgClickListener(dialogListener);
                }
                deleteDialog.showDialog();
            }
        }
    };

    public void setAdapterEditable(boolean edit) {
        if (adapter != null) {
            adapter.setCheckMode(edit);
        }
    }

    /**
     * Only types 0 and 1 change views, and only when shouldChange is true; then all three views
     * are used without null checks, so initViews must have run. Any other type only updates
     * tabType.
     */
    public void setTabType(int type, boolean shouldChange) {
        tabType = type;
        switch (type) {
            case 0:
                if (shouldChange) {
                    actionButton.setVisibility(View.GONE);
                    tipView.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                if (shouldChange) {
                    actionButton.setVisibility(View.VISIBLE);
                    tipView.setVisibility(View.VISIBLE);
                    emptyTextView.setVisibility(View.GONE);
                }
                break;
        }
    }

    public void setAdapterChecked(boolean check) {
        if (adapter != null) {
            adapter.setVerified(check);
        }
    }

    /**
     * The value is handed unchanged to the adapter's setPendingDiagnoseId.
     */
    public void setAdapterPosition(int position) {
        if (adapter != null) {
            adapter.setPendingDiagnoseId(position);
        }
    }

    /**
     * Skipped silently when no StateListener is set; the same holds for notifyItemClick.
     */
    protected void notifyStateChanged(boolean shouldChange) {
        if (stateListener != null) {
            stateListener.onVisibilityChanged(shouldChange);
        }
    }

    protected void notifyItemClick(int position) {
        if (stateListener != null) {
            stateListener.onItemClick(position);
        }
    }

    public void pauseImageLoading() {
        if (adapter != null) {
            adapter.pauseImageLoad();
        }
    }

    public void resumeImageLoading() {
        if (adapter != null) {
            adapter.resumeImageLoad();
        }
    }

    /**
     * Cancels image loads still pending in the adapter.
     */
    public void releaseAdapter() {
        if (adapter != null) {
            adapter.cancelImageLoad();
        }
    }

    /**
     * setCompoundDrawables draws a drawable at its own bounds, so the bounds are first set to its
     * minimum size; the top slot places the icon above the tip text.
     */
    private void setTipIcon(int iconId) {
        Drawable drawable= activity.getResources().getDrawable(iconId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tipView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Hides the list and shows the tip with the load-error text, an icon and a reload label on the
     * button. recyclerView is used without a check, so initViews must have run first.
     */
    public void showServerError() {
        setLoadingMore(false);
        errorShown = true;
        recyclerView.setVisibility(View.GONE);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            tipView.setText(networkErrorText);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(reloadText);
            setTipIcon(R.drawable.tcm_server_error_img);
        }
    }

    /**
     * Same layout as showServerError, but with the disconnect text and the network-error icon.
     */
    public void showNetworkError() {
        setLoadingMore(false);
        errorShown = true;
        recyclerView.setVisibility(View.GONE);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.GONE);
            tipView.setText(networkDisconnectText);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText(reloadText);
            Log.e("msg", " tcmReload is " + reloadText);
            Log.e("msg", " btnNoData text is " + actionButton.getText().toString());
            setTipIcon(R.drawable.tcm_network_error_img);
        }
    }

    /**
     * Puts the start-collect label back on the action button after an error screen has replaced it
     * with the reload label, and shows the list again.
     */
    public void showStartCollect() {
        errorShown = false;
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        actionButton.setText(startCollectText);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public boolean hasError() {
        return errorShown;
    }

    public void setPatchCallback(ResponseListener callback) {
        patchCallback = callback;
    }

    /**
     * Sends the delete request only for status 200 and only once a swipe tap has stored a
     * position.
     */
    public void handleDeleteResult(int status) {
        if (status == 200) {
            if (deletePosition != -1) {
                deleteItem(deletePosition);
            }
        }
    }

    /**
     * position must lie within dataList. The PATCH goes to the subclass's detail URL with the body
     * from buildDeleteJson, and its response is delivered to patchCallback.
     */
    public void deleteItem(int position) {
        TCMDiagnoseDataBase item = dataList.get(position);
        //REST API 删除诊断
        if (item != null) {
            String url = buildDetailUrl(item.mDiagnoseId);
            LogUtil.e("dev delete url is " + url);
            JSONObject jsonObject = buildDeleteJson(position);
            LogUtil.e(" delete json is " + jsonObject.toString());
            TCMPatchRequest request = new TCMPatchRequest(
                    activity, url, jsonObject.toString(), patchCallback
            );
            request.startAsync();
        }
    }

    protected abstract String buildDetailUrl(int diagnoseId);

    /**
     * With offset 0, userId 7 and page size 10, this appends
     * "?offset=0&limit=10&userId=7&deleted=false&addSrc=" plus the resolved source. The URL passed
     * in must not already carry a query.
     */
    protected String buildUserUrl(String url) {
        url += "?offset=" + getRequestOffset() + "&limit=" + getPageSize() +
                "&userId=" + userId +
                "&deleted=false&addSrc=" + TcmHelper.resolveAddSrc(activity);
        return url;
    }

    /**
     * Same as buildUserUrl, but without userId and with appType=1; both subclasses build their
     * list URLs with it.
     */
    protected String buildPublicUrl(String url) {
        url += "?offset=" + getRequestOffset() + "&limit=" + getPageSize() +
                "&deleted=false&appType=1&addSrc=" + TcmHelper.resolveAddSrc(activity);
        return url;
    }

    /**
     * Removes the row stored by the last swipe tap; deletePosition must still be a valid index,
     * otherwise ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void removeSelectedItem() {
        dataList.remove(deletePosition);
        notifyDataChanged();
    }


    /**
     * Sets mDeleted on the in-memory item before the patch JSON is built, so the item is marked
     * deleted even if the request later fails.
     */
    protected JSONObject buildDeleteJson(int position) {
        TCMDiagnoseDataBase diagnoseItem = dataList.get(position);
        diagnoseItem.mDeleted = true;
        return diagnoseItem.getPatchJsonData();
    }

    /**
     * Callbacks for the host screen: the visibility state after each refresh and long-pressed row
     * positions.
     */
    public interface StateListener
    {
        void onVisibilityChanged(boolean shown);
        void onItemClick(int position);
    }


}
