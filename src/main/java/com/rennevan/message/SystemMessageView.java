/*
 * Message list for system notifications. It reuses the diagnose view's parsing and paging but
 * requests categories 4 and 5, uses its own stub and view ids, and renders with
 * SystemMessageAdapter. A click always opens the related screen in the host app by objId, then
 * marks the message visited on the server if it is unread. Its visited request sends an empty JSON
 * body and reports success to the Handler the same way the base class does.
 */
package com.rennevan.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.util.LogUtil;
import com.rennevan.common.network.TCMPutRequest;
import com.rennevan.common.network.TCMRequestListener;
import com.rennevan.message.adapter.BaseMessageAdapter;
import com.rennevan.message.adapter.SystemMessageAdapter;
import com.rennevan.message.data.TCMMessageData;
import com.rennevan.message.view.TCMMessageRefresView;

import org.json.JSONObject;

/** 系统信息的view */
public class SystemMessageView extends DiagnoseMessageView {

    /**
     * The parent constructor also resolves the diagnose action, although this class's click path
     * targets the host app's package instead.
     */
    public SystemMessageView(Activity activity, View rootView) {
        super(activity, rootView);
    }

    @Override
    public void initViews() {
        // Same one-time inflation order as the parent, using the system layout's ids.
        if (stubView == null) {
            stubView = (ViewStub) rootView
                    .findViewById(MessageResources.ResourceIds.stubMsgSystem);
            stubView.setVisibility(View.VISIBLE);
            refreshView = (TCMMessageRefresView) rootView
                    .findViewById(MessageResources.ResourceIds.listSystemMessage);
            noRecordText = (TextView) rootView
                    .findViewById(MessageResources.ResourceIds.tvSystemNoRecordData);
            errorLayout = rootView
                    .findViewById(MessageResources.ResourceIds.liSystemError);
            retryButton = rootView.findViewById(MessageResources.ResourceIds.btnSystemRelead);
            initList();
        }
    }

    /**
     * 根据消息对应的ID打开相应的界面。
     * @param id
     */
    private void showErrorImage(int id) {
        // Being private, this does not replace the base class's method of the same name, so the
        // error and empty displays still set their images. It starts the change screen inside the
        // host app with the given id.
        Intent intent = new Intent("com.rennevan.mediacation.report.change");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * 点击系统信息时打开对应的界面，未读的消息标记为已读。
     * @param position 当前选择的消息所在列表项的位置
     */
    @Override
    public void onItemClick(View view, int position) {
        TCMMessageData data = (TCMMessageData) messages.get(position);
        LogUtil.e(" data.visited is  " + data.visited + " data.id is " + data.id);
        if (data != null) {
            // The screen opens first, whether or not the message was read; marking follows only
            // for unread ones.
            showErrorImage(data.objId);
            if (!data.visited) {
                markVisited(data.id, position);
            }
        }
    }

    @Override
    public BaseMessageAdapter createAdapter() {
        adapter = new SystemMessageAdapter(activity, messages);
        adapter.setItemClickListener(this);
        return adapter;
    }

    /**
     * 构造消息相关的url
     * @return 相关的url
     */
    @Override
    public String getUrl() {
        String url = ApiUrl.getBaseUrl() + "info/userNotifications/me";
        // cateIdIn=4,5 asks for both system categories in one page of 10.
        url += "?offset=" + getOffset() + "&limit=10&cateIdIn=4,5";
        return url;
    }

    /**
     * 通过id来将相应的某条消息进行已读标识的修改
     */
    @Override
    public void markVisited(final int id, final int position) {
        // Overrides the base version to send an empty JSON object as the PUT body. Success still
        // posts what 2000 with the position in arg1, so setHandler must come first.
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
        JSONObject data = new JSONObject();
        TCMPutRequest request = new TCMPutRequest(activity, url, data.toString(), listener);
        request.startAsync();
    }
}
