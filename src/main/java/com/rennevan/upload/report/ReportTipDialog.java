/*
 * Supplies BaseDialog with its view. BaseDialog is itself the click listener, so what the OK
 * button does is decided in the base class.
 */
package com.rennevan.upload.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rennevan.common.dialog.BaseDialog;
import com.rennevan.diagnose.app.res.R;

/**
 * Tells the user to pick a report image before saving; OK only closes it.
 */
public class ReportTipDialog extends BaseDialog {

	public ReportTipDialog(Context context) {
		super(context);
	}

	@Override
	protected View getMainView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dlg_report_tip, null);
		// Only btnOk is given the dialog as its listener here.
		view.findViewById(R.id.btnOk).setOnClickListener(this);
		return view;
	}
}
