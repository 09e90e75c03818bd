/*
 * Sets up the shared delete dialog to ask about re-recording. Cancel is labelled "record" and OK
 * is labelled "finish", and the cancel button reports its own flag.
 */
package com.lorrano.chinese.medicine.ting;

import android.content.Context;

import com.rennevan.common.dialog.DeleteDialog;
import com.lorrano.chinese.medicine.module.res.R;

public class ReRecordDialog extends DeleteDialog {
    public ReRecordDialog(Context context){
        super(context);
        setTip(getContext().getResources().getString(R.string.tcmReRecord));
        setBtnCancelText(getContext().getResources().getString(R.string.tcmTingRecord));
        setBtnOkText(getContext().getResources().getString(R.string.tcmTingFinish));
    }
    /**
     * Reports flag 201 to the registered listener instead of the base cancel handling. Nothing is
     * reported when no listener is set.
     */
    @Override
    protected void onCancelClick() {
        if (mDlgClickListener != null){
            mDlgClickListener.onClick(201);
        }
    }

}
