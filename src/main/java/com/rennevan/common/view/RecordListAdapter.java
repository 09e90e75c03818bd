/*
 * Base adapter for a refreshable list of recorded files, with a confirm dialog for delete, upload
 * and rename on each row. Subclasses supply record lookup, removal and upload by position, and the
 * optional files list must keep the same indexes as those positions. Rename runs on a worker
 * thread and reports back through the handler. The handler closes the loading dialog, then either
 * refreshes the list or shows the rename error. Each dialog inner class stores its row position
 * first and acts on it when its listener receives action 200.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;

import com.common.ui.refresh.RefreshAdapter;
import com.common.util.CommonUtil;
import com.common.util.FileTool;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.data.TCMRecordData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.DialogClickListener;

import java.io.File;
import java.util.List;

public abstract class RecordListAdapter extends RefreshAdapter {
    protected final String renameErrorText;
    /**
     * Row queued for deletion when the handler gets message 200; -1 means none is queued.
     */
    protected int pendingPosition = -1;
    protected Context context;
    protected List<File> files;
    protected UploadDialog uploadDialog;
    protected RenameDialog renameDialog;
    protected DeleteDialog deleteDialog;
    protected OnDeleteListener listener;
    protected Handler handler;
    protected CommonDialog loadingDialog;
    protected RecyclerView recyclerView;

    protected abstract void uploadRecord(int position);

    protected abstract void removeRecord(int position);

    protected abstract TCMRecordData getRecord(int position);

    public interface OnDeleteListener {
        void onDeleted(int position);
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public RecordListAdapter(Context context) {
        this.context = context;
        loadingDialog = new CommonDialog(context);
        initHandler();
        // The error text is looked up by resource name once here, so the handler can show it
        // without a further lookup.
        final int idx = CommonUtil.getStringResId(context, "tcmFileRenameError");
        renameErrorText = this.context.getResources().getString(idx);
    }

    private void initHandler() {
        // The handler is built with the no-argument constructor, so it runs on the looper of the
        // thread that built the adapter, and rename results posted from the worker thread are
        // handled there. Message 0 is a successful rename, 200 finishes a pending delete, and any
        // other code shows the rename error.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                loadingDialog.closeDialog();
                if (msg.what == 0) { // rename
                    notifyDataSetChanged();
                } else if (msg.what == 200) {
                    if (pendingPosition != -1) {
                        deleteRecord(pendingPosition);
                        pendingPosition = -1;
                    }
                    notifyDataSetChanged();
                } else {
                    CommonUtil.showToast(context, renameErrorText);
                }
            }
        };
    }

    /**
     * Deletes the file on disk if present, drops the record through the subclass, removes the same
     * index from files and tells the listener. The record is read before removeRecord is called,
     * while its path is still known.
     */
    protected void deleteRecord(int position) {
        TCMRecordData data = getRecord(position);
        File file = new File(data.mFilePath);
        if (file.exists())
            file.delete();
        removeRecord(position);
        if (files != null)
            files.remove(position);

        if (listener != null)
            listener.onDeleted(position);
    }

    public void refresh() {
        if (recyclerView != null)
            recyclerView.requestLayout();
    }

    /**
     * Renames the file within its current folder and, on success, updates the record's path. For
     * example, path /rec/a.wav with name b.wav becomes /rec/b.wav. It is called from a worker
     * thread, so the outcome is posted as message 0 or 1 rather than touching views here.
     */
    protected void renameRecord(int position, String name) {
        TCMRecordData data = getRecord(position);
        data.mFileName = name;
        String parentPath = new File(data.mFilePath).getParent();
        String newFileName = parentPath + "/" + name;
        boolean result = FileTool.renameFile(data.mFilePath, newFileName);
        if (result) {
            data.mFileName = name;
            data.mFilePath = parentPath + "/" + data.mFileName;
            handler.sendEmptyMessage(0);
        } else {
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The loading dialog exists from construction, but the three row dialogs may not have been
     * created yet, hence the null checks.
     */
    public void closeDialogs() {
        loadingDialog.closeDialog();
        if (renameDialog != null)
            renameDialog.closeDialog();
        if (deleteDialog != null)
            deleteDialog.closeDialog();
        if (uploadDialog != null)
            uploadDialog.closeDialog();
    }

    /**
     * Confirms deletion of the row stored by setPosition; the delete and the list update run
     * directly in the click callback.
     */
    public class DeleteDialog extends com.rennevan.common.dialog.DeleteDialog implements DialogClickListener {
        private int position;
        public DeleteDialog(Context context) {
            super(context);
            setDlgClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(int action) {
            if(action == 200) {
                deleteRecord(position);
                notifyDataSetChanged();
                refresh();
            }
        }
    }

    /**
     * Reuses the delete confirmation dialog with an upload prompt. The loading dialog shown before
     * uploadRecord is closed when the handler next receives a message.
     */
    public class UploadDialog extends com.rennevan.common.dialog.DeleteDialog implements DialogClickListener {
        private int position;

        public UploadDialog(Context context) {
            super(context);
            setTip(context.getString(ResourceIds.StringRes.tcmIsUpload));
            setDlgClickListener(this);
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(int action) {
            if (action == 200) {
                loadingDialog.showDialog();
                uploadRecord(position);
            }
        }
    }

    public class RenameDialog extends com.rennevan.common.dialog.RenameDialog implements DialogClickListener {
        private int position;

        public RenameDialog(Context context) {
            super(context);
            setDlgClickListener(this);
        }

        /**
         * Stores the row and fills the input from the record's current path; it must be called
         * before the dialog is confirmed so that onClick uses the right position.
         */
        public void showRename(int position) {
            this.position = position;
            TCMRecordData data = getRecord(this.position);
            setFileName(data.mFilePath);
        }

        @Override
        public void onClick(int action) {
            if (action == 200) {
                // The file rename runs off the calling thread, and renameRecord reports back
                // through the handler.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        String renameText = getInputName();
                        renameRecord(position, renameText);
                    }
                }.start();
            }
        }
    }
}
