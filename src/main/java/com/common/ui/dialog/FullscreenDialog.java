/*
 * Dialog that uses the fullscreen transparent style; all of its behavior is inherited from
 * BaseDialog.
 */
package com.common.ui.dialog;

import android.content.Context;

import com.common.ui.ResourceIds;

//全屏显示Dialog
public class FullscreenDialog extends BaseDialog {
    public FullscreenDialog(Context context) {
        super(context, ResourceIds.Style.DGDialog_Fullscreen_Transparent);
    }
}
