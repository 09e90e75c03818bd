/*
 * Loads paged list data over the network and hands each page to the list on the handler's own
 * thread. requestData sends an asynchronous GET. On success it stores the paging counters in
 * listData and posts the item array as a replace message for offset 0 or as an append message
 * otherwise. Failures are passed to NetworkUtil.dispatchResponse together with this handler.
 * handleMessage routes each message to an overridable method, and replaceItems and appendItems by
 * default only end the pull-to-refresh and redraw the adapter. Subclasses supply the adapter
 * through createAdapter.
 */
package com.common.wallet.list;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ReflectFactory;
import com.common.net.ResponseListener;
import com.common.net.request.GetRequest;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.LogUtil;
import com.common.wallet.adapter.WalletListAdapter;
import com.common.wallet.data.TCMListData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页显示的列表handler(TCM)
 */
public abstract class PagedListHandler extends Handler {

    /**
     * 重新初始化adapter
     **/
    public final static int MSG_REINIT_ADAPTER = 300;

    /**
     * 返回array替换item
     **/
    public final static int MSG_REPLACE_ITEMS = 301;

    /**
     * 返回array附加item
     **/
    public final static int MSG_APPEND_ITEMS = 302;

    /**
     * 返回结果码，交给onResultCode处理
     **/
    public final static int MSG_LOAD_FAIL = 303;

    protected WalletListAdapter adapter;

    protected XXPullToRefreshRecyclerView refreshView;

    private Activity context;

    private TCMListData listData;

    /**
     * The no-arg Handler constructor binds to the calling thread's Looper, so build this on the
     * thread that owns refreshView. The view's context must be an Activity or the cast throws.
     * createAdapter runs here, before any subclass field initializers.
     */
    public PagedListHandler(XXPullToRefreshRecyclerView refreshView) {
        super();
        this.refreshView = refreshView;
        this.context = (Activity) refreshView.getContext();

        initAdapter();
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case MSG_REINIT_ADAPTER:
                initAdapter();
                break;
            case MSG_REPLACE_ITEMS:
                JSONArray itemsReplace = (JSONArray) msg.obj;
                replaceItems(itemsReplace);
                break;
            case MSG_APPEND_ITEMS:
                JSONArray itemsAppend = (JSONArray) msg.obj;
                appendItems(itemsAppend);
                break;
            case MSG_LOAD_FAIL:
                // msg.obj must be an Integer for this message; null or any other type throws.
                int code = ((Integer) msg.obj).intValue();
                onResultCode(code);
                break;
        }
    }

    public void onResultCode(int responseCode) {
    }

    protected void finishRefresh() {
        refreshView.onRefreshComplete();
        adapter.notifyDataSetChanged();
    }

    public void replaceItems(JSONArray array) {
        finishRefresh();
    }

    public void appendItems(JSONArray array) {
        finishRefresh();
    }

    public void initAdapter() {
        adapter = createAdapter();
        refreshView.setAdapter(adapter);
    }

    /**
     * 当前item是否在已下载的数据范围内
     *
     * @param position 当前要显示item的位置
     * @return true: 已有数据 false: 没有数据，需要加载
     */
    public boolean hasItemAt(int position) {
        // Before any load, every position counts as present. Example: with totalItemsCount 25,
        // position 24 returns true and position 25 returns false.
        if (listData != null && position >= listData.totalItemsCount) {
            return false;
        }
        return true;
    }

    /**
     * 请求网络数据
     *
     * @param url 请求的url
     */

    public void requestData(String url) {

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult httpResult) {
                if (httpResult.getCode() == 0) {
                    String data = httpResult.getString("data");
                    LogUtil.e(" data is " + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        listData = new TCMListData(jsonObject);
                        JSONArray array = jsonObject.getJSONArray("list");

                        // Example: offset 0 is the first page and replaces the items, while offset
                        // 10 is a later page and its items are appended. listData is already
                        // replaced before the message is handled.
                        int msg = listData.offset != 0 ? MSG_APPEND_ITEMS : MSG_REPLACE_ITEMS;
                        Message message = obtainMessage();
                        message.what = msg;
                        message.obj = array;
                        sendMessage(message);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    NetworkUtil.dispatchResponse(PagedListHandler.this, httpResult);
				}
			}

			@Override
			public void onError(JsonResult httpResult) {
				NetworkUtil.dispatchResponse(PagedListHandler.this, httpResult);
			}
		};
		// The request class is passed to ReflectFactory.createInstance by name and the result is
		// cast to GetRequest, so a type mismatch only shows up at runtime.
		GetRequest request = (GetRequest) ReflectFactory.createInstance("com.rennevan.common.network.TCMGetRequest", context, url, null, responseListener);
		request.startAsync();
	}

	/**
	 * Returns 0 until the first successful load sets listData.
	 */
	public int getOffset() {
		return listData != null ? listData.offset : 0;
	}
	
	protected abstract WalletListAdapter createAdapter();
	
}
