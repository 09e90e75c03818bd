/*
 * Shows a title-less dialog whose view is inflated in onCreate and run by a private
 * PersonInfoPicker subclass that closes the dialog on confirm. The picker exists only after
 * onCreate. setClickListener must therefore come before the first show for the listener to become
 * the picker's OK listener. setSexValue, getStyle and getSexValue need onCreate to have run, while
 * setStyle does nothing until then.
 */
package com.rennevan.common.persion;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.common.ui.dialog.NoTitleDialog;
import com.rennevan.common.ResourceIds;

public class SexSelectDialog extends NoTitleDialog {
    protected Activity activity;

    protected SexSelectView sexView;
    protected View.OnClickListener clickListener;

    private class SexSelectView extends PersonInfoPicker {

        public SexSelectView(View entry, Activity mContext) {
            super(entry, mContext);

        }

        @Override
        public void onConfirm() {
            SexSelectDialog.this.closeDialog();
        }
    }

    public SexSelectDialog(Activity context) {
        super(context);
        activity = context;
    }

    public void setSexValue(String text) {
        sexView.setValue(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(activity).inflate(
                ResourceIds.LayoutRes.act_persion_info_set1, null);
        setContentView(view);

        sexView = new SexSelectView(view, activity);
        // A listener set after onCreate is only stored, because this is the one place where it is
        // attached to the picker.
        if (clickListener != null) {
            sexView.setOkListener(clickListener);
        }
    }

    public void setStyle(int style) {
        if (sexView != null) {
            sexView.setMode(style);
        }
    }

    public int getStyle() {
        return sexView.getMode();
    }

    public String getSexValue() {
        return sexView.getValue();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
