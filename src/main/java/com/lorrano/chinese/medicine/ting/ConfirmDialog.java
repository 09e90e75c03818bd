/*
 * Gives the shared delete dialog "yes" and "no" button labels so it can serve as a general yes/no
 * confirmation.
 */
package com.lorrano.chinese.medicine.ting;

import android.content.Context;

import com.rennevan.common.dialog.DeleteDialog;
import com.lorrano.chinese.medicine.module.res.R;

public class ConfirmDialog extends DeleteDialog{
    public ConfirmDialog(Context context) {
        super(context);
        setBtnCancelText(getContext().getResources().getString(R.string.no));
        setBtnOkText(getContext().getResources().getString(R.string.yes));
    }
}
