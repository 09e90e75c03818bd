/*
 * Tip dialog that inflates its own layout and closes when its OK button is tapped.
 */
package com.rennevan.upload.report.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.common.ui.dialog.NoTitleDialog;
import com.rennevan.diagnose.app.res.R;

public class ChipTipDialog extends NoTitleDialog implements View.OnClickListener
{


	public ChipTipDialog(Context context)
	{
		super(context);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content must be set before findViewById, or btnOk would not be found.
		setContentView(getContentView());
		
		Button btnOk = (Button)findViewById(R.id.btnOk);
		btnOk.setOnClickListener(this);
	}

	protected View getContentView() {
		View mainView = LayoutInflater.from(getContext()).inflate(
				R.layout.act_chip_tip_dlg, null);
		return mainView;
	}
	
	@Override
	public void onClick(View view) {
		closeDialog();
	}

}
