/*
 * Base activity that creates a main-thread Handler in onCreate. Every message it receives first
 * closes the wait dialog if one exists, then handleErrorMessage shows the text of a -1000 message
 * as a toast. Subclasses override initHandler or handleErrorMessage to change this.
 */
package com.rennevan.common.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.common.util.CommonUtil;

public class TCMHandlerCommonActivity extends TCMCommonActivity {
    protected Handler handler = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initHandler();
    }

    protected void initHandler() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (tcmWaitDialog != null) {
                    tcmWaitDialog.closeDialog();
                }
                handleErrorMessage(msg);
            }
        };
    }

    protected void handleErrorMessage(Message msg) {
        if (msg.what == -1000) {
            //有错误信息提示
            CommonUtil.showToast(getApplicationContext(), (String) msg.obj);
        }
    }

}
