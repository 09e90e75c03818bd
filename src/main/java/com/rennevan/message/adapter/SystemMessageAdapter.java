/*
 * System message adapter that keeps MessageAdapter's binding, layout and click forwarding
 * unchanged.
 */
package com.rennevan.message.adapter;

import android.content.Context;

import com.rennevan.message.data.TCMMsgDataBase;

import java.util.List;

/** 系统消息的列表适配器 */
public class SystemMessageAdapter extends MessageAdapter {

    public SystemMessageAdapter(Context context, List<TCMMsgDataBase> messages) {
        super(context, messages);
    }
}
