/*
 * Thin Dialog base whose constructor forwards the theme resource to Dialog, with showDialog and
 * closeDialog wrappers so every subclass shows and closes through one path.
 */
package com.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the common dialogs; each subclass passes its own style.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showDialog() {
        show();
    }

    /**
     * Callers close dialogs that may never have been shown, so a hidden dialog is left alone.
     */
    public void closeDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
