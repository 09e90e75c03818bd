/*
 * Dialog built on MoreDialog whose constructor sets the tip text to the tcmTongueZY string.
 */
package com.lorrano.chinese.medicine.wang;

import android.content.Context;

import com.rennevan.common.dialog.MoreDialog;
import com.lorrano.chinese.medicine.base.res.R;

public class TongueZyDialog extends MoreDialog {

    public TongueZyDialog(Context context) {
        super(context);
        setTip(context.getString(R.string.tcmTongueZY));
    }

}
