/*
 * Rename prompt with a single text field. OK is refused while the field is empty; otherwise it
 * follows BaseDialog's notify-and-close path.
 */
package com.rennevan.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.common.util.CommonUtil;
import com.rennevan.common.ResourceIds;

import java.io.File;

public class RenameDialog extends BaseDialog {
    private EditText nameEdit;
    private String fileName;

    public RenameDialog(Context context) {
        super(context);

    }

    /**
     * 设置初始文件名
     */
    public void setFileName(String name) {
        fileName = name;
        // Keeps the full path but shows only its last segment, so "/a/b/rec.amr" puts "rec.amr" in
        // the field.
        File file = new File(fileName);
        String aliasName = file.getName();
        nameEdit.setText(aliasName);
    }

    @Override
    protected View getMainView() {
        View mainView = LayoutInflater.from(getContext()).inflate(ResourceIds.LayoutRes.dlg_tcm_rename, null);
        View btnCancel = mainView.findViewById(ResourceIds.IdRes.btnCancel);
        View btnOk = mainView.findViewById(ResourceIds.IdRes.btnOk);
        // The layout may lack a Cancel button; OK is assumed present.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(this);
        }

        btnOk.setOnClickListener(this);
        nameEdit = (EditText) mainView.findViewById(ResourceIds.IdRes.etInputName);
        return mainView;
    }

    public String getInputName() {
        return nameEdit.getText().toString();
    }

    @Override
    protected void onOkClick() {
        // Only empty text is blocked, so spaces pass the length check. Returning early skips
        // super, and the dialog stays open with the toast.
        if (nameEdit.getText().toString().length() == 0) {
            CommonUtil.showToast(getContext(), getContext().getResources().getString(ResourceIds.StringRes.tcmFileNameNoNull));
            return;
        }
        super.onOkClick();
    }
}
