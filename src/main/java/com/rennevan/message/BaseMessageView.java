/*
 * Shared base for a message list screen. It keeps the list of message items that both the view and
 * its adapter read, tracks the paging offset and the loading flag, and switches the screen between
 * list, empty, load-error and network-error displays. Subclasses supply the request URLs, find the
 * views in initViews (which must set the view fields before initList runs), create the adapter and
 * parse items in renderList and renderMore. For a load, getUrl gives the request address and
 * parseListData keeps the server's paging info. handleResult then renders the array according to
 * pageType and clears the loading flag. markVisited reports success to the shared Handler.
 */
package com.rennevan.message;

import android.app.Activity;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.common.net.JsonResult;
import com.common.ui.refresh.RefreshListener;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.click.ItemClickListener;
import com.rennevan.common.data.TCMListData;
import com.rennevan.common.network.TCMPutRequest;
import com.rennevan.common.network.TCMRequestListener;
import com.rennevan.message.adapter.BaseMessageAdapter;
import com.rennevan.message.data.TCMMsgDataBase;
import com.rennevan.message.view.TCMMessageRefresView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** 消息的view的基类 */
public abstract class BaseMessageView implements ItemClickListener {
    /** activity名字 */
    protected String activityName = "";
    /** 适配器 */
    protected BaseMessageAdapter adapter;

    protected boolean loaded = false;
    /**
     * Set while the empty display is shown, so the next refresh that finds messages switches back
     * to the list exactly once. A refresh that finds the list already showing leaves visibility
     * alone.
     */
    private boolean needsReload = false;
    /** 是否正在加载 */
    private boolean loading = false;
    /** 处理异步请求结果的Handler */
    protected Handler handler;
    /** 列表界面的父view */
    protected View rootView;
    /**
     * Stub holding the list layout; subclasses test it for null so that initViews runs only once.
     */
    protected ViewStub stubView;
    /** 当前的加载类型，301表示首次加载 */
    protected int pageType = 301;
    /** 请求服务器数据时的偏移量 */
    protected int offset = 0;
    /** 打开详情界面所用的包名 */
    protected String packageName = "";
    /** 列表界面的项目的数据列表 */
    protected List<TCMMsgDataBase> messages;
    /** 在分页获取数据时，用来保存服务器返回的分页信息 */
    private TCMListData listData;
    /** 当前的列表界面的Activity */
    protected Activity activity;
    /** 异步获取数据或处理返回结果时的错误信息 */
    protected String loadErrorText;
    /** 当前的列表界面的recyclerview */
    protected TCMMessageRefresView refreshView;
    /** 网络错误时的错误信息显示 */
    protected String networkErrorText;
    /** 没有数据或出错时显示文字的控件 */
    protected TextView noRecordText;
    /** 当前的错误布局 */
    protected View errorLayout;
    /** 错误条件时的重试按钮 */
    protected View retryButton;
    /**
     * Text for the empty display, loaded once in the constructor from resources.
     */
    private String noRecordText2;
    
    /**
     * Reads the three display strings from the activity's resources at once, so activity must be
     * non-null. The view fields stay null until a subclass's initViews runs.
     */
    public BaseMessageView(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
        messages = new ArrayList<TCMMsgDataBase>();
        // 默认为首次加载
        pageType = 301;
        loadErrorText = activity.getResources().getString(MessageResources.Strings.tcmNetworkLoadError);
        networkErrorText = activity
            .getResources()
            .getString(MessageResources.Strings.tcmNetworkDisconnectError);
        noRecordText2 = activity
        		.getResources()
        		.getString(MessageResources.Strings.tcmMessageNoRecordData);
    }

    /**
     * Looks up the component that handles action. On a match both the package and the class name
     * are kept. Otherwise only the package falls back to the host app's own, and activityName
     * keeps its previous value, which is empty by default.
     */
    protected void resolveActivity(String action) {
        ResolveInfo info = CommonUtil.getResolveinfo(activity, action);
        if (info != null) {
            packageName = info.activityInfo.packageName;
            activityName = info.activityInfo.name;
        } else {
            packageName = activity.getPackageName();
        }
    }

    /**
     * Needs refreshView already set by initViews. The shown createAdapter overrides also store the
     * adapter in the adapter field, which notifyAdapter relies on.
     */
    protected void initList() {
        if (refreshView != null) {
            refreshView.setLayoutManager(1, 1);
            // 设置显示内容的适配器
            refreshView.setAdapter(createAdapter());
        }
    }

    /** 刷新列表视图 */
    public void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void completeRefresh() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    /**
     * Ends the pull-to-refresh indicator before redrawing the rows.
     */
    public void refreshAll() {
        completeRefresh();
        notifyAdapter();
    }

    /**
     * Chooses the display from the current messages. With none, the empty view is shown and
     * needsReload is set. With some, the list is made visible again only if an empty display came
     * before it. Either way the refresh indicator stops and the rows are redrawn.
     */
    public void refreshOnShow() {
        // 如果没有消息数据就显示文字和图片描述当前没有记录的信息
        if (messages.size() == 0) {
            showEmpty();
            needsReload = true;
        } else if (needsReload) {
            needsReload = false;
            showList();
        }
        completeRefresh();
        notifyAdapter();
    }

    /**
     * Same steps as refreshOnShow, offered as a separate entry point for a reload.
     */
    public void refreshOnReload() {
        if (messages.size() == 0) {
            showEmpty();
            needsReload = true;
        } else if (needsReload) {
            needsReload = false;
            showList();
        }
        completeRefresh();
        notifyAdapter();
    }

    /** 显示消息列表 */
    protected void showList() {
        if (errorLayout != null) {
            // 结束错误显示
            errorLayout.setVisibility(View.GONE);
        }
        if (noRecordText != null) {
        	// 隐藏没有数据时的显示文字
            noRecordText.setVisibility(View.GONE);
        }
        if (refreshView != null) {
        	// 显示消息列表
            refreshView.setVisibility(View.VISIBLE);
        }
        
    }

    /** 显示当前没有消息的提示 */
    protected void showEmpty() {
        // The no-record text and image appear only when errorLayout exists, since that layout
        // holds them. The retry button is hidden because an empty result is not an error.
        if (refreshView != null) {
        	// 隐藏消息列表
            refreshView.setVisibility(View.GONE);
        }
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            if (noRecordText != null) {
                noRecordText.setVisibility(View.VISIBLE);
                noRecordText.setText(noRecordText2);
                showErrorImage(MessageResources.Drawables.history_img_nothing);
            }
            if (retryButton != null) {
                retryButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A pageType of 301 (first load) replaces the list through renderList; any other value appends
     * through renderMore. The loading flag is cleared afterwards, even when rendering returned
     * early on a null array.
     */
    protected void handleResult(JSONArray jsonData) {
        if (pageType == 301) {
            renderList(jsonData);
        } else {
            renderMore(jsonData);
        }
        setLoading(false);
    }

    /** 设置加载类型 */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public int getPageType() {
        return this.pageType;
    }

    /** 获取请求时的偏移量，首次加载时为0 */
    public int getOffset() {
        // A first load always starts at 0, whatever the stored offset has grown to; later pages
        // use the stored offset.
        if (pageType == 301) {
            return 0;
        }
        return this.offset;
    }

    /**
     * Moves on by one page of 10, matching limit=10 in the request URLs. With server paging info,
     * the base is the offset the server reported, so a reported 20 gives 30. Without it, the
     * stored value simply grows by 10, so 0 becomes 10.
     */
    public void advanceOffset() {
        if (listData != null) {
            this.offset = listData.offset + 10;
        } else {
            this.offset += 10;
        }
    }

    /**
     * Replaces the paging info read by advanceOffset and hasMoreData. Call it before handleResult
     * so that rendering uses the new page's numbers.
     */
    public void parseListData(JSONObject json) {
        listData = new TCMListData(json);
    }

    public abstract String getUrl();

    public abstract String getVisitedUrl(int id);

    /**
     * 列表项点击，由子类处理
     */
    @Override
    public void onItemClick(View view, int position) {
    }

    public abstract void renderList(JSONArray jsonArray);

    public abstract BaseMessageAdapter createAdapter();

    /**
     * Hook for a position that has been marked read; it does nothing here.
     */
    public void onMessageRead(int position) {
    }
    
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * 列表项长按
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }

    /** 清空消息列表 */
    public void clearMessages() {
        messages.clear();
    }

    public void addMessage(TCMMsgDataBase data) {
        messages.add(data);
    }

    public abstract void renderMore(JSONArray jsonData);

    public abstract void initViews();

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Sends a PUT to the subclass's visited URL for this message. On success the listener posts a
     * message to the Handler given through setHandler, with what set to 2000 and arg1 set to the
     * list position, so setHandler must be called first. The local visited flag is not changed
     * here.
     */
    public void markVisited(final int id, final int position) {
        String url = getVisitedUrl(id);
        LogUtil.e(" setVisited url is " + url);
        TCMRequestListener listener = new TCMRequestListener(activity, handler) {
            @Override
            public void doSuccess(JsonResult result) {
                Message msg = mHandler.obtainMessage();
                msg.what = 2000;
                msg.arg1 = position;
                mHandler.sendMessage(msg);
            }
        };
        // The body is a JSON object with a single id field. A failure in put is only printed, and
        // the request is still sent.
        JSONObject data = new JSONObject();
        try {
            data.put("id", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCMPutRequest request = new TCMPutRequest(activity, url, data.toString(), listener);
        request.startAsync();
    }

    /**
     * True while the server's total exceeds what is loaded: a total of 25 with 20 loaded gives
     * true, and 20 with 20 gives false. Before any paging info arrives it assumes more exists.
     */
    public boolean hasMoreData() {
        if (listData != null) {
            return listData.totalItemsCount > messages.size();
        }
        return true;
    }

    public boolean isLoading() {
        return loading;
    }

    /** 设置公共stubview的可见性 */
    public void setStubVisible(boolean visible) {
        if (stubView == null)
            return;
        // INVISIBLE rather than GONE keeps the stub's space in the layout.
        if (visible) {
            stubView.setVisibility(View.VISIBLE);
        } else {
            stubView.setVisibility(View.INVISIBLE);
        }
    }

    /** 列表刷新接口设置 */
    public void setOnRefreshListener(
            RefreshListener<XXPullToRefreshRecyclerView> refreshListener) {
        if (refreshView != null) {
            refreshView.setOnRefreshListener(refreshListener);
        }
    }

    /** 设置错误、没有记录等提示文字上方的图片 */
    private void showErrorImage(int id) {
        // setCompoundDrawables needs bounds set beforehand, so the image is sized to its minimum
        // dimensions and placed above the text.
        Drawable img = activity.getResources().getDrawable(id);
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        noRecordText.setCompoundDrawables(null, img, null, null);
    }

    /** 显示服务器端的数据有问题的文字与图片提示界面 */
    public void showLoadError() {
        // Needs refreshView to be set, and when errorLayout exists also noRecordText and
        // retryButton, since all of these are used here without checks. The retry button is shown
        // so that the load can be requested again.
        setLoading(false);
        refreshView.setVisibility(View.GONE);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            noRecordText.setVisibility(View.VISIBLE);
            noRecordText.setText(loadErrorText);
            retryButton.setVisibility(View.VISIBLE);
            showErrorImage(MessageResources.Drawables.tcm_server_error_img);
        }
    }

    public void setRetryListener(View.OnClickListener l) {
        if (retryButton != null) {
            retryButton.setOnClickListener(l);
        }
    }
    
    /** 显示网络状况错误的文字说明与图片 */
    public void showNetworkError() {
        // Same layout as showLoadError, with the network text and image.
        setLoading(false);
        refreshView.setVisibility(View.GONE);
        if (errorLayout != null) {
            errorLayout.setVisibility(View.VISIBLE);
            noRecordText.setVisibility(View.VISIBLE);
            noRecordText.setText(networkErrorText);
            retryButton.setVisibility(View.VISIBLE);
            showErrorImage(MessageResources.Drawables.tcm_network_error_img);
        }
    }

    /**
     * Unlike showList, this leaves the no-record text as it is and requires refreshView to be set.
     */
    public void showContent() {
        if (errorLayout != null) {
            errorLayout.setVisibility(View.GONE);
        }
        refreshView.setVisibility(View.VISIBLE);
    }
}
