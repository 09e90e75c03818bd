/*
 * Builds the settings screen and routes each row's tap to its action. The update check and logout
 * go to the subclass, while feedback and the two text pages open other activities. Logout shows
 * the wait dialog and then calls exitLogin. The subclass does the work off the main thread and
 * posts 1001, which handleErrorMessage turns into a toast and a move to the login screen.
 */
package com.rennevan.common.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.common.feedback.FeedbackActivity;
import com.common.util.CommonUtil;
import com.lorrano.chinese.medicine.resources.ResourceIndex;
import com.rennevan.common.activity.TCMHandlerCommonActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.protocol.TCMProtocolActivity;

/**
 * 设置页面<br>
 * Entries: check for update, feedback, the user agreement, the legal notice and log out. The app
 * supplies the logout (exitLogin, which sends message 1001 through handler when done), the way to
 * the login screen (toLogin) and the update check (onCheckUpdate).
 */
public abstract class TCMSettingActivity extends TCMHandlerCommonActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(ResourceIndex.LayoutIds.act_tcm_setting, null);
        setContentView(rootView);
        myTitleOperator = new TitleOperator(this, rootView);
        myTitleOperator.setTitleText(getString(ResourceIndex.StringIds.setTitle));

        // All five rows share this activity as their listener, and onClick tells them apart by
        // view id alone.
        findViewById(ResourceIndex.ViewIds.stCheckVersion).setOnClickListener(this);
        findViewById(ResourceIndex.ViewIds.stFeedback).setOnClickListener(this);
        findViewById(ResourceIndex.ViewIds.tvProtocol).setOnClickListener(this);
        findViewById(ResourceIndex.ViewIds.stLegalNotice).setOnClickListener(this);
        findViewById(ResourceIndex.ViewIds.btnExitLogin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIndex.ViewIds.stCheckVersion) {
            onCheckUpdate();
        } else if (id == ResourceIndex.ViewIds.stFeedback) {
            startActivity(new Intent(this, FeedbackActivity.class));
        } else if (id == ResourceIndex.ViewIds.tvProtocol) {
            openProtocol(301);
        } else if (id == ResourceIndex.ViewIds.stLegalNotice) {
            openProtocol(4001);
        } else if (id == ResourceIndex.ViewIds.btnExitLogin) {
            // The dialog is made once and reused, so repeated logout taps show the same dialog
            // rather than stacking new ones.
            if (tcmWaitDialog == null) {
                tcmWaitDialog = new CommonDialog(this);
            }
            tcmWaitDialog.setMessage(getString(ResourceIndex.StringIds.waiting));
            tcmWaitDialog.showDialog();
            // exitLogin comes after showDialog so the wait message is already up while the logout
            // runs.
            exitLogin();
        }
    }

    /**
     * 301 opens the user agreement, 4001 the legal notice.
     */
    private void openProtocol(int style) {
        Intent intent = new Intent(this, TCMProtocolActivity.class);
        intent.putExtra("protocol_style", style);
        startActivity(intent);
    }

    /**
     * Runs the task on a new thread; results come back through handler.
     */
    protected void runOnWorkThread(Runnable task) {
        // Each call starts a plain thread with no pool and no cancelling. The task must leave
        // views alone and report its outcome by posting through handler.
        new Thread(task).start();
    }

    @Override
    protected void handleErrorMessage(Message msg) {
        // The parent's handling runs first. Message 1001 then also gets the success toast and the
        // move to login.
        super.handleErrorMessage(msg);
        // 1001: logout finished
        if (msg.what == 1001) {
            CommonUtil.showToast(getApplicationContext(), getString(ResourceIndex.StringIds.tcmExitSuccess));
            toLogin();
        }
    }

    /**
     * Clears the session off the main thread, then sends message 1001 through handler.
     */
    protected abstract void exitLogin();

    public abstract void toLogin();

    protected abstract void onCheckUpdate();
}
