/*
 * Confirmation dialog with a tip text and two buttons whose labels and tip can be changed after
 * construction. Its views are bound inside getMainView, which runs from the BaseDialog
 * constructor. These fields have no initializers, so those assignments survive and the setters
 * work right after new.
 */
package com.rennevan.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rennevan.common.ResourceIds;

public class DeleteDialog extends BaseDialog {
    private TextView tvTip;
    private TextView btnCancel;
    private TextView btnOk;
    public DeleteDialog(Context context) {
        super(context);
    }

    protected int getMainViewLayoutId(){
        return ResourceIds.LayoutRes.dlg_tcm_delete;
    }

    @Override
    protected View getMainView() {
        View mainView = LayoutInflater.from(getContext()).inflate(getMainViewLayoutId(), null);
        tvTip = (TextView) mainView.findViewById(ResourceIds.IdRes.tvTip);
        btnCancel = (TextView) mainView.findViewById(ResourceIds.IdRes.btnCancel);
        btnOk = (TextView) mainView.findViewById(ResourceIds.IdRes.btnOk);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        return mainView;
    }

    /**
     * Keeps the window's default size instead of the base class's 80% width.
     */
    @Override
    protected void initDialog() {

    }
    public void setBtnCancelText(String value){
        btnCancel.setText(value);
    }
    public void setBtnOkText(String value){
        btnOk.setText(value);
    }
    public void setTip(String value){
        tvTip.setText(value);
    }
}
