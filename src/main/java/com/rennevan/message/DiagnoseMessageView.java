/*
 * Message list for the diagnose category. It requests notifications of category 1, ten at a time,
 * parses each array entry into a TCMMessageData and renders them with MessageAdapter. Its views
 * are looked up once, after the stub has inflated them. Clicking an unread item only marks it
 * visited on the server, while onMessageRead sets the local flag, redraws and opens the result
 * screen; clicking a read item opens it directly.
 */
package com.rennevan.message;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.util.LogUtil;
import com.rennevan.message.adapter.BaseMessageAdapter;
import com.rennevan.message.adapter.MessageAdapter;
import com.rennevan.message.data.TCMMessageData;
import com.rennevan.message.data.TCMMsgDataBase;
import com.rennevan.message.view.TCMMessageRefresView;

import org.json.JSONArray;
import org.json.JSONException;

/** 诊断报告的消息view */
public class DiagnoseMessageView extends BaseMessageView {
    /**
     * Resolves the diagnose action now, so packageName is ready when a result is opened.
     */
    public DiagnoseMessageView(Activity activity, View rootView) {
        super(activity, rootView);
        // 通过action来resolve相应的package和activity名称
        resolveActivity("com.rennevan.smart.diagnose.category.wang");
    }

    @Override
    public String getUrl() {
        // For the first page, offset 0 gives
        // info/userNotifications/me?offset=0&limit=10&cateIdIn=1 after the base URL.
        String url = ApiUrl.getBaseUrl() + "info/userNotifications/me";
        url += "?offset=" + getOffset() + "&limit=10&cateIdIn=1";
        return url;
    }

    @Override
    public BaseMessageAdapter createAdapter() {
        adapter = new MessageAdapter(activity, messages);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void initViews() {
        // The null check makes this run once. Making the stub visible inflates its layout, which
        // has to happen before the findViewById calls, or they would find nothing.
        if (stubView == null) {
            stubView = (ViewStub) rootView
                    .findViewById(MessageResources.ResourceIds.stubMsgDiagnose1);
            stubView.setVisibility(View.VISIBLE);
            refreshView = (TCMMessageRefresView) rootView
                    .findViewById(MessageResources.ResourceIds.listMessage);
            noRecordText = (TextView) rootView
                    .findViewById(MessageResources.ResourceIds.tvMessageNoRecordData);
            errorLayout = rootView
                    .findViewById(MessageResources.ResourceIds.liMessageErrorLayout);
            retryButton = rootView.findViewById(MessageResources.ResourceIds.btnMessageRelead);
            initList();
        }
    }

    @Override
    public void renderList(JSONArray jsonData) {
        // A null array leaves both the list and the offset untouched. Otherwise the list is
        // replaced, entries that fail to parse are skipped, and the offset moves on by one page.
        if (jsonData == null)
            return;
        clearMessages();
        int size = jsonData.length();
        TCMMsgDataBase item;
        for (int i = 0; i < size; i++) {
            try {
                item = new TCMMessageData(jsonData.getJSONObject(i));
                addMessage(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        advanceOffset();
    }

    @Override
    public void renderMore(JSONArray jsonData) {
        if (jsonData == null)
            return;
        // The offset advances before appending. advanceOffset does not read the list, so this
        // order gives the same result as advancing afterwards.
        advanceOffset();
        int size = jsonData.length();
        TCMMsgDataBase item;
        for (int i = 0; i < size; i++) {
            try {
                item = new TCMMessageData(jsonData.getJSONObject(i));
                addMessage(item);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getVisitedUrl(int id) {
        String visited;
        visited = ApiUrl.getBaseUrl() + "info/userNotifications/" + id + "/visited";
        return visited;
    }

    @Override
    public void onItemClick(View view, int position) {
        TCMMessageData data = (TCMMessageData) messages.get(position);
        LogUtil.e(" data.visited is  " + data.visited + " data.id is " + data.id);
        if (data != null) {
            // An unread item is only marked on the server here and nothing opens. A read item
            // opens its result.
            if (!data.visited) {
                markVisited(data.id, position);
                return;
            }
            openResult(data);
        }
    }

    private void openResult(TCMMessageData data) {
        // Only TONGUE messages open a screen; other categories do nothing. The intent is limited
        // to the package resolved in the constructor and carries the message's objId.
        if (data.cateCode.equals("TONGUE")) {
            Intent intent = new Intent("com.rennevan.wang.smart.analyze.result");
            intent.putExtra("tongueData", 100);
            intent.putExtra("id", data.objId);
            intent.setPackage(packageName);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onMessageRead(int position) {
        // Sets the local read flag and redraws before opening, so the row shows its read icon.
        TCMMessageData data = (TCMMessageData) messages.get(position);
        data.visited = true;
        notifyAdapter();

        openResult(data);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
