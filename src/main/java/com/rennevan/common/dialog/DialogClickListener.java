/*
 * Callback through which the dialogs report a click as an int code; the confirm buttons here pass
 * 200.
 */
package com.rennevan.common.dialog;

public interface DialogClickListener {
    public void onClick(int what);
}
