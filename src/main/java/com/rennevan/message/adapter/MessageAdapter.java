/*
 * Binds each message to a row with its time, summary, title and a read or unread icon, and
 * forwards row clicks to the item click listener. Each bound row stores its position as a tag. The
 * adapter itself is the row's click listener: it reads the tag back and passes that position on.
 */
package com.rennevan.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.Helper;
import com.rennevan.message.MessageResources;
import com.rennevan.message.data.TCMMessageData;
import com.rennevan.message.data.TCMMsgDataBase;

import java.util.List;

/** 消息 列表的适配器*/
public class MessageAdapter extends BaseMessageAdapter implements View.OnClickListener {

    public MessageAdapter(Context context, List<TCMMsgDataBase> messages) {
        super(context, messages);
    }

    @Override
    public void onClick(View view) {
        // The tag is set in onBindViewHolder, so it always holds the position from this row's
        // latest bind.
        int index = (Integer) view.getTag();
        if (mListener != null) {
            mListener.onItemClick(view, index);
        }
    }

    /**
     * 设置已读和未读消息的图标
     * @param iconView 图标显示控件
     * @param title 消息的类型文字
     * @param visited 是否为已读标志
     */
    private void setIcon(ImageView iconView, TextView title ,boolean visited) {
    	// 已读和未读的消息显示不同的图标
        Drawable drawable = !visited ? mContext.getResources().getDrawable(MessageResources.Drawables.tcm_notice_icon_news_msg)
        				:mContext.getResources().getDrawable(MessageResources.Drawables.tcm_notice_icon_news);
        				
        // Unread messages get the tcm_notice_icon_news_msg drawable, read ones the plain
        // tcm_notice_icon_news.
        iconView.setImageDrawable(drawable);
    }
    
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder viewHolder = (MessageViewHolder) holder;
        TCMMessageData data = (TCMMessageData) messages.get(position);
        viewHolder.timeText.setText(Helper.long2DateString(data.createdTime));
        viewHolder.summaryText.setText(data.summary);
        viewHolder.titleText.setText(data.title);
        // The tag and the listener are reset on every bind because RecyclerView reuses row views
        // for other positions.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(this);
        setIcon(viewHolder.iconView, viewHolder.titleText ,data.visited);
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageHolder(parent, viewType);
    }
    
    public MessageViewHolder createMessageHolder(ViewGroup parent, int viewType) {
       // Inflated without attaching to the parent, because RecyclerView adds the row itself.
       return new MessageViewHolder(LayoutInflater.from(mContext).
    		   						inflate(MessageResources.Layouts.adapt_message_item1, parent, false));
    }

    /**
     * Looks up the row's child views once per created row, so binding does not search for them
     * again.
     */
    static class MessageViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView summaryText;
        private ImageView iconView;
        private TextView titleText;
        private View itemView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            timeText = (TextView) itemView.findViewById(MessageResources.ResourceIds.tvTime);
            summaryText = (TextView) itemView.findViewById(MessageResources.ResourceIds.tvMessage);
            titleText = (TextView) itemView.findViewById(MessageResources.ResourceIds.tvMsgStyle);
            iconView = (ImageView) itemView.findViewById(MessageResources.ResourceIds.imgMsg);
        }
    }
}
