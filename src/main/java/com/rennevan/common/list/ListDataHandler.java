/*
 * Base handler for a pull-to-refresh list. getListData fetches a page, parses it into tcmListData
 * and posts the item array as message 301 for the first page (offset 0) or 302 for later pages.
 * handleMessage then routes 300, 301, 302 and -1000 to initData, refresh, load more and error
 * display on the handler's thread. initData must run first because it creates the adapter through
 * getAdapt. The base refresh and load-more ignore the posted array and only finish the list's
 * refresh state and redraw.
 */
package com.rennevan.common.list;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.refresh.RefreshAdapter;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.data.TCMListData;
import com.rennevan.common.network.TCMGetRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListDataHandler extends Handler {
    protected RefreshAdapter mAdapter;
    protected XXPullToRefreshRecyclerView mList;
    protected Activity mContext;
    protected TCMListData tcmListData;

    /**
     * The implicit no-argument Handler constructor binds to the Looper of the calling thread, so
     * messages are handled on that thread; it must be the main thread for the list views to be
     * touched safely.
     */
    public ListDataHandler(XXPullToRefreshRecyclerView recyclerView) {
        mList = recyclerView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        dealHandleMessage(msg);
    }

    public void setContext(Activity ctx) {
        this.mContext = ctx;
    }

    protected void dealHandleMessage(Message msg) {
        switch (msg.what) {
            // 300: init, 301: refresh, 302: load more, -1000: error
            case 300:
                initData();
                break;
            case 301:
                refreshData(msg);
                break;
            case 302:
                loadMoreData(msg);
                break;
            // An error message must carry a String in obj, because showError casts it.
            case -1000:
                mList.onRefreshComplete();
                showError(msg);
                break;
        }
    }

    /**
     * Nothing is shown unless setContext supplied an Activity.
     */
    protected void showError(Message msg) {
        if (mContext != null) {
            String errorMsg = (String) msg.obj;
            CommonUtil.showToast(mContext.getApplicationContext(), errorMsg);
        }
    }

    /**
     * Uses mAdapter, which only initData assigns, so a 301 or 302 message must follow a 300.
     */
    public void refreshData() {
        mList.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    public void loadMoreData() {
        mList.onRefreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The posted JSONArray in msg.obj is ignored here; subclasses override this to merge the
     * items.
     */
    public void refreshData(Message msg) {
        refreshData();
    }

    public void loadMoreData(Message msg) {
        loadMoreData();
    }

    public void initData() {
        mAdapter = getAdapt();
        mList.setAdapter(mAdapter);
    }

    protected abstract RefreshAdapter getAdapt();

    /**
     * Allowed before any page has loaded; after that, with totalItemsCount 45, an offset of 40
     * returns true and an offset of 45 returns false.
     */
    public boolean canLoadMore(int offset) {
        return tcmListData == null || offset < tcmListData.totalItemsCount;
    }

    public void getListData(String url) {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult response) {
                if (response.getCode() == 0) {
                    String data = response.getString("data");
                    LogUtil.e(" data is " + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        tcmListData = new TCMListData(jsonObject);
                        JSONArray arr = jsonObject.getJSONArray("list");
                        // The offset comes from the response, not the caller: 0 means a first page
                        // and is posted as a refresh, and any other value is posted as load-more.
                        int msgId = tcmListData.offset != 0 ? 302 :
                                301;
                        Message msg = obtainMessage();
                        msg.what = msgId;
                        msg.obj = arr;
                        sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-zero code is passed to dispatchResponse with this handler as the
                    // target, as is any error response.
                    NetworkUtil.dispatchResponse(mContext, ListDataHandler.this
                            , response);
                }
            }

            @Override
            public void onError(JsonResult response) {
                NetworkUtil.dispatchResponse(mContext, ListDataHandler.this
                        , response);
            }
        };
        // mContext is null here unless setContext was called earlier.
        TCMGetRequest request = new TCMGetRequest(mContext, url, listener);
        request.startAsync();
    }

    public int getOffset() {
        return tcmListData != null ? tcmListData.offset : 0;
    }

    public TCMListData getTCMListData() {
        return tcmListData;
    }
}
