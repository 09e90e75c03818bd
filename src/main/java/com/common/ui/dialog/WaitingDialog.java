/*
 * Dialog shown while data loads, with a text line for a status message. The constructor sets the
 * layout and finds the text view. setMessage stores the text and displays it. onBackPressed is
 * overridden with an empty body, so the back key does not close the dialog.
 */
package com.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.common.ui.ResourceIds;

/**
 * 等待数据加载的Dialog
 */
public class WaitingDialog extends BaseDialog{
    private TextView waitingText;
    private String message = null;
    public WaitingDialog(Context context) {
        super(context,ResourceIds.Style.DGDialog_NoTitle_Transparent);
        setContentView(ResourceIds.LayoutRes.dlg_waiting);
        waitingText = (TextView)findViewById(ResourceIds.IdRes.tvWaiting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    //等待的时候应该显示一些信息
    public void setMessage(String msg){
        message = msg;
        // Guards against a layout that lacks the tvWaiting view, in which case the message is only
        // stored.
        if(waitingText != null){
            waitingText.setText(msg);
        }
    }
    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }
}
