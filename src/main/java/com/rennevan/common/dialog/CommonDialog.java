/*
 * Wraps WaitingDialog under this package's name, adding nothing beyond a constructor that passes
 * the context through.
 */
package com.rennevan.common.dialog;

import android.content.Context;

import com.common.ui.dialog.WaitingDialog;

public class CommonDialog extends WaitingDialog{

	public CommonDialog(Context context) {
		super(context);
	}

}
