/*
 * Dialog that uses the no-title transparent style; SuccessDialog builds on it.
 */
package com.common.ui.dialog;

import android.content.Context;

import com.common.ui.ResourceIds;

public class NoTitleDialog extends BaseDialog {
    public NoTitleDialog(Context context) {
        super(context, ResourceIds.Style.DGDialog_NoTitle_Transparent);
    }

}
