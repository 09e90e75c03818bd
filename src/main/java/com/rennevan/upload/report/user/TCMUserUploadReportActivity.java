/*
 * Extends the parent upload screen to edit two images, a report and a case, which are passed in
 * and returned as the stomach_report and stomach_case URL extras. On load, each non-empty URL is
 * previewed, and on finish both URLs go back with result code 2. confirmExit decides whether to
 * upload, defer to the parent, or simply close.
 */
package com.rennevan.upload.report.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.rennevan.common.TcmHelper;
import com.rennevan.diagnose.app.res.R;
import com.rennevan.upload.report.TCMCollectUploadReportActivity;
import com.rennevan.upload.report.data.TCMReportData;

public class TCMUserUploadReportActivity extends TCMCollectUploadReportActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The commit button is relabelled as a save action.
		myViewLayout.btnCommitAssess.setText(getResources()
				.getString(R.string.save));
		
		Intent intent = getIntent();
		if (intent != null) {
			mReportUrl = intent.getStringExtra("stomach_report");
			mCaseUrl = intent.getStringExtra("stomach_case");
			// A missing extra means no image, as the parent's "" does.
			if (mReportUrl == null) {
				mReportUrl = "";
			}
			if (mCaseUrl == null) {
				mCaseUrl = "";
			}
			if (mReportUrl != null && mReportUrl.length() > 0) {

				myViewLayout.frReportImg.setVisibility(View.VISIBLE);
				TcmHelper.loadImage(getApplication(), mReportUrl, -1,
						myViewLayout.imgReport);
			}

			if (mCaseUrl != null && mCaseUrl.length() > 0) {

				myViewLayout.frReportImg1.setVisibility(View.VISIBLE);
				TcmHelper.loadImage(getApplication(), mCaseUrl, -1,
						myViewLayout.imgReport1);
			}

		} 
	}
	
	/**
	 * 提交报告成功 
	 */
	@Override
	public void notifySaveSuccess() {
		Message message = mHandler.obtainMessage();
		message.what = 0;
		message.obj = null;
		mHandler.sendMessage(message);
	}
	@Override
	protected void onUploadResult(boolean success){
		// A false result moves on to uploadCase instead of reporting success.
		if(success){
			notifySaveSuccess();
		}else{
			uploadCase();
		}
	}
	@Override
	protected void returnReportResult(TCMReportData aReportData) {
		Intent intent = new Intent();
		intent.putExtra("stomach_report", mReportUrl);
		intent.putExtra("stomach_case", mCaseUrl);
		setResult(2, intent);
		finish();
	}
	@Override
	protected void confirmExit() {
		//退出
		if (!(mReportUrl.length() > 0 || mCaseUrl.length() > 0) || (mReportPath.length() != 0 || mCasePath.length() != 0)) {
			if (mReportUrl.length() > 0 && mReportPath.length() > 0 && mCasePath.length() == 0) {
				uploadReport(true);
			} else if (mCaseUrl.length() > 0 && mCasePath.length() > 0 && mReportUrl.length() == 0) {
				uploadCase();
			} else {
				super.confirmExit();
			}
		} else {
			// existing images and nothing newly selected
			finish();
		}
	}
}
