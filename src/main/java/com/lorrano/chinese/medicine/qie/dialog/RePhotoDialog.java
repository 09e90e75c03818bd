/*
 * Yes/no dialog asking whether to retake a photo. The tip and button labels are looked up by
 * resource name at run time through CommonUtil.getStringResId, not by compiled ids.
 */
package com.lorrano.chinese.medicine.qie.dialog;

import android.content.Context;

import com.common.util.CommonUtil;
import com.rennevan.common.dialog.DeleteDialog;

/**
 * 重拍提醒对话框
 */
public class RePhotoDialog extends DeleteDialog {

    public RePhotoDialog(Context context) {
        super(context);
        setTip(getContext().getString(CommonUtil.getStringResId(getContext(), "tcmRePhoto")));
        setBtnCancelText(getContext().getString(CommonUtil.getStringResId(getContext(), "no")));
        setBtnOkText(getContext().getString(CommonUtil.getStringResId(getContext(), "yes")));
    }
}
