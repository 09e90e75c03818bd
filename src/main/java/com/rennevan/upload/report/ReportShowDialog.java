/*
 * A NoTitleDialog whose layout fills the window. The path stored by setReportPath reaches the
 * screen only through showDialog, which calls TcmHelper.loadImageFile on every show.
 */
package com.rennevan.upload.report;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.ui.dialog.NoTitleDialog;
import com.rennevan.common.TcmHelper;
import com.rennevan.diagnose.app.res.R;

/**
 * Full-screen preview of a picked report image; a tap anywhere closes it.
 */
public class ReportShowDialog extends NoTitleDialog implements View.OnClickListener {

	private ImageView imgReport;
	private String reportPath = "";

	public ReportShowDialog(Context context) {
		super(context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View mainView = LayoutInflater.from(getContext()).inflate(R.layout.dlg_report_show, null);
		setContentView(mainView);
		// Set after setContentView, so the window stretches to the full screen instead of wrapping
		// its content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		imgReport = (ImageView) mainView.findViewById(R.id.imgReport);
		// The root view is the only listener here, so the whole layout acts as the close target.
		mainView.setOnClickListener(this);
	}

	/**
	 * A local file path. It is loaded when the dialog is shown.
	 */
	public void setReportPath(String path) {
		// Changing the path while the dialog is open has no visible effect until showDialog runs
		// again.
		reportPath = path;
	}

	@Override
	public void showDialog() {
		// The first show runs onCreate, so the image view exists after it.
		super.showDialog();
		TcmHelper.loadImageFile(getContext(), reportPath, imgReport);
	}

	@Override
	public void onClick(View view) {
		closeDialog();
	}
}
