/*
 * Base for message list adapters. It keeps the list instance passed in, which is the view's own
 * messages list, so items added or cleared there show up after notifyDataSetChanged. It also reads
 * two text colors once from resources.
 */
package com.rennevan.message.adapter;

import android.content.Context;

import com.rennevan.common.click.ItemClickAdapter;
import com.rennevan.message.MessageResources;
import com.rennevan.message.data.TCMMsgDataBase;

import java.util.List;

/** 消息项适配器的基类 */
public abstract class BaseMessageAdapter extends ItemClickAdapter {
    protected List<TCMMsgDataBase> messages;
    /** 普通文字的颜色 */
    protected final int textColor;
    /** 主题文字的颜色 */
    protected final int themeTextColor;
    
    public BaseMessageAdapter(Context context, List<TCMMsgDataBase> messages) {
        this.messages = messages;
        this.mContext = context;
        themeTextColor = context.getResources().getColor(MessageResources.Colors.tcm_common_theme_text_color);
        textColor = context.getResources().getColor(MessageResources.Colors.tcm_common_text_color);
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list directly.
        return messages.size();
    }
}
