/*
 * Shows a title-less dialog whose view is inflated in onCreate and run by a private
 * PersonInfoPanel subclass that closes the dialog when the panel exits. The panel exists only
 * after onCreate. setClickListener must therefore come before the first show for the listener to
 * reach the panel. setNameValue, getStyle and getNameValue need onCreate to have run, while
 * setStyle does nothing until then.
 */
package com.rennevan.common.persion;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.common.ui.dialog.NoTitleDialog;
import com.rennevan.common.ResourceIds;

public class NameEditDialog extends NoTitleDialog {
    protected Activity activity;

    protected NameEditView nameView;
    protected View.OnClickListener clickListener;

    private class NameEditView extends PersonInfoPanel {

        public NameEditView(View entry, Activity mContext) {
            super(entry, mContext);

        }

        @Override
        public void onExit() {
            NameEditDialog.this.closeDialog();
        }
    }

    public NameEditDialog(Activity context) {
        super(context);
        activity = context;
    }

    public void setNameValue(String text) {
        nameView.setValue(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(
                ResourceIds.LayoutRes.act_persion_info_set, null);
        setContentView(view);

        nameView = new NameEditView(view, activity);
        // A listener set after onCreate is only stored, because this is the one place where it is
        // attached to the panel.
        if (clickListener != null) {
            nameView.setRightClickListener(clickListener);
        }
    }

    public void setStyle(int style) {
        if (nameView != null) {
            nameView.select(style);
        }
    }

    public int getStyle() {
        return nameView.getSelectedMode();
    }

    public String getNameValue() {
        return nameView.getValue();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
