/*
 * CommonDialog subclass that adds nothing; its constructor only passes the context through.
 */
package com.lorrano.chinese.medicine.wang;

import android.content.Context;

import com.rennevan.common.dialog.CommonDialog;

public class WangCommonDialog extends CommonDialog {

    public WangCommonDialog(Context context) {
        super(context);
    }

}
