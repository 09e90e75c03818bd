/*
 * Subclass of the waveform recording screen that stops the recording surface when a result
 * arrives, then passes the result to the parent. Its confirm dialog is created once in
 * prepareDialog. When it opens, it shows a snapshot of the background and holds that bitmap until
 * captureBitmap takes it. Cancelling the dialog recycles the snapshot and restarts recording. The
 * shared surface and bitmap therefore rely on the order record, stop, show, then either capture or
 * cancel.
 */
package com.lorrano.chinese.medicine.qie;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.common.dialog.DialogClickListener;
import com.lorrano.chinese.medicine.common.res.R;
import com.lorrano.chinese.medicine.qie.data.TCMQieResultData;
import com.lorrano.chinese.medicine.qie.dialog.RecordSuccessDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMNewWaveformRecordActivity extends TCMWaveformRecordActivity {

	@Override
	protected void returnResult(TCMQieResultData result) {

		String errorStr = result.rspContent;
		try {
			JSONObject errorJson = new JSONObject(errorStr);
			String subscribeDesc = null;
			try {
				subscribeDesc = errorJson.getString("error");
			} catch (JSONException e) {
				subscribeDesc = null;
			}
			if (subscribeDesc != null) {
				subscribeDesc.length();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The surface is stopped before the parent sees the result; the dialog's onCancelClick is
		// what sets it running again.
		recordSurface.setStop(true);
		super.returnResult(result);
	}

	/* (non-Javadoc)
	 * @see com.lorrano.chinese.medicine.qie.TCMWaveformRecordActivity#prepareDialog()
	 */
	@Override
	protected void prepareDialog() {
		// Built once and reused; the click handler forwards the dialog's result code unchanged to
		// handleDialogClick.
		if (confirmDialog == null) {
			confirmDialog = new UploadDialog(this);
			confirmDialog.setDlgClickListener(new DialogClickListener() {
				@Override
				public void onClick(int result) {
					handleDialogClick(result);

				}
			});
		}
	}

	/* (non-Javadoc)
	 * @see com.lorrano.chinese.medicine.qie.TCMWaveformRecordActivity#captureBitmap()
	 */
	@Override
	protected Bitmap captureBitmap() {
		// Clearing the dialog's field hands the bitmap to the caller, so a later cancel cannot
		// recycle a bitmap that is still in use.
		Bitmap bitmap = confirmDialog.getBitmap();
		confirmDialog.setBitmap(null);
		return bitmap;
	}

	protected class UploadDialog extends RecordSuccessDialog {

		private ImageView pulseImage;
		private TextView jumpButton;

		private Bitmap bitmap;

		public UploadDialog(Context context) {
			super(context);
			jumpButton = (TextView) findViewById(R.id.btnJump);
			pulseImage = (ImageView) findViewById(R.id.imgPluse);
		}

		@Override
		protected int getMainViewLayoutId() {
			return R.layout.dlg_qie_upload;
		}

		@Override
		public void setTip(String strTip) {

		}

		@Override
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		@Override
		public Bitmap getBitmap() {
			return this.bitmap;
		}

		@Override
		public void showDialog() {
			super.showDialog();
			// The snapshot is taken only after the parent has shown the dialog, and that same
			// bitmap is what captureBitmap later returns.
			bitmap = captureAndClearBackground();
			pulseImage.setImageBitmap(bitmap);
		}

		@Override
		public void setBtnCancelText(String text) {

		}

		@Override
		public void setBtnOkText(String text) {

		}

		@Override
		protected void onCancelClick() {
			// Cancel clears the waveform background and recycles the snapshot before recording
			// restarts, whereas closeDialog only detaches the image and leaves the bitmap for
			// captureBitmap.
			waveformView.setBackground(null);
			if (pulseImage != null) pulseImage.setImageBitmap(null);
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
			recordSurface.setStop(false);
		}
		
		@Override
		public void closeDialog() {
			super.closeDialog();
			if (pulseImage != null) pulseImage.setImageBitmap(null);
		}
	}

}
