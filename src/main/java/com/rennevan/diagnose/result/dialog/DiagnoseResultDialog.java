/*
 * A PhotoViewDialog that, on every show, loads the file at the inherited imagePath into photoView
 * through TcmHelper.
 */
package com.rennevan.diagnose.result.dialog;

import android.content.Context;

import com.common.ui.photo.PhotoViewDialog;
import com.rennevan.common.TcmHelper;

public class DiagnoseResultDialog extends PhotoViewDialog {

	public DiagnoseResultDialog(Context context) {
		super(context);
	}
	
	@Override
	public void show() {
		super.show();
		TcmHelper.loadImageFile(getContext(), imagePath,  photoView);
	}

}
