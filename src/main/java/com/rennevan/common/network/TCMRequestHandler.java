/*
 * A Handler in which a message with what == -1000 first shows its obj, cast to String, as a toast.
 * After that, every message, that one included, goes to the empty doHandleMessage hook.
 */
package com.rennevan.common.network;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.common.util.CommonUtil;

public class TCMRequestHandler extends Handler {

    protected Context mContext;


    public TCMRequestHandler(Context ctx) {
        this.mContext = ctx;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == -1000) {
            CommonUtil.showToast(this.mContext, (String) msg.obj);
        }
        doHandleMessage(msg);
    }

    public void doHandleMessage(Message msg) {

    }

}
