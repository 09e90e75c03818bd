/*
 * Exit confirmation built on DeleteDialog, with yes and no button labels.
 */
package com.rennevan.common.dialog;

import android.content.Context;
import android.view.View;

import com.common.util.CommonUtil;
import com.rennevan.common.ResourceIds;

public class ExitDialog extends DeleteDialog{
    public ExitDialog(Context context) {
        super(context);
        setBtnCancelText(context.getResources().getString(ResourceIds.StringRes.no));
        setBtnOkText(context.getResources().getString((ResourceIds.StringRes.yes)));

    }

    @Override
    protected View getMainView() {
        // Runs from the base constructor. The tip string is resolved by resource name and set as
        // soon as super.getMainView has bound the tip view.
        View mainView = super.getMainView();
        int exitStrId = CommonUtil.getStringResId(getContext(), "sureExit");
        setTip(getContext().getResources().getString(exitStrId));
        return mainView;
    }
}
