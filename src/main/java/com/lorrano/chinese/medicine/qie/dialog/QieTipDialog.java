/*
 * Tip dialog whose main text comes from the string resource id passed in, with the same fixed sub
 * tip every time.
 */
package com.lorrano.chinese.medicine.qie.dialog;

import android.content.Context;

import com.rennevan.common.dialog.MoreDialog;
import com.lorrano.chinese.medicine.base.lib.res.Strings;

/**
 * 提示对话框
 */
public class QieTipDialog extends MoreDialog {

    public QieTipDialog(Context context, int id) {
        super(context);
        setTip(context.getString(id));
        setSubTip(context.getString(Strings.tcmQieZYTip));
    }
}
