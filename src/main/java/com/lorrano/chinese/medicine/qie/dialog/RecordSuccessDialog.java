/*
 * Yes/no dialog shown after a recording succeeds. It cannot be dismissed by the back key or by an
 * outside touch, so the user must pick a button.
 */
package com.lorrano.chinese.medicine.qie.dialog;

import android.content.Context;
import android.graphics.Bitmap;

import com.rennevan.common.dialog.DeleteDialog;
import com.lorrano.chinese.medicine.base.lib.res.Strings;

public class RecordSuccessDialog extends DeleteDialog {

    public RecordSuccessDialog(Context context) {
        super(context);
        setTip(getContext().getResources().getString(Strings.tcmQieRecordSuccessTip));
        setBtnCancelText(getContext().getResources().getString(Strings.no));
        setBtnOkText(getContext().getResources().getString(Strings.yes));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Cancel reports code 201 to mDlgClickListener and does nothing when no listener is set.
     */
    @Override
    protected void onCancelClick() {
        if (mDlgClickListener != null) {
            mDlgClickListener.onClick(201);
        }
    }

    public void setBitmap(Bitmap bm) {
    }
    public Bitmap getBitmap() {
        return null;
    }

}
