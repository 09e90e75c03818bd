/*
 * Keeps a path and a URL for each image. A tap on an upload frame records the target and opens
 * TCMPhotoDialog. Picker and camera results come back through onActivityResult to setSelectPath,
 * which stores the path and shows the preview, and the close buttons empty both path and URL. The
 * commit button runs confirmExit, which decides what to upload. uploadFile sends one file and, on
 * success, runs the UploadDone step on the main thread, which moves the path into the URL field
 * before calling the subclass. When both images are new, the case upload is left to whatever
 * onUploadResult does.
 */
package com.rennevan.upload.report;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.common.util.system.SystemPermission;
import com.common.util.view.ViewUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.TCMPhotoDialog;
import com.rennevan.common.network.TCMImageRequest;
import com.rennevan.diagnose.app.res.R;
import com.rennevan.upload.report.data.TCMReportData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects two images, the examination report and the medical record (case), and uploads the
 * newly picked ones to the temporary file store. What is done with the URLs afterwards is up to
 * the subclass: an upload ends in onUploadResult or notifySaveSuccess, and message 0 on mHandler
 * ends in returnReportResult.
 */
public abstract class TCMCollectUploadReportActivity extends TCMCommonActivity implements View.OnClickListener {
	protected MyViewLayout myViewLayout;
	protected Handler mHandler;
	/**
	 * Server URLs of the images already stored or just uploaded. An empty string means none.
	 */
	protected String mReportUrl = "";
	protected String mCaseUrl = "";
	/**
	 * Local files picked but not yet uploaded. An empty string means nothing new is picked.
	 */
	protected String mReportPath = "";
	protected String mCasePath = "";

	private TCMPhotoDialog mTCMPhotoDialog;
	private ReportShowDialog mReportShowDialog;
	private ReportTipDialog mReportTipDialog;
	// the image the photo dialog was opened for: 0 the report, 1 the case
	private int mSelectTarget = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View mainView = LayoutInflater.from(this).inflate(R.layout.act_tcm_report_upload, null);
		setContentView(mainView);
		myTitleOperator = new TitleOperator(this, mainView);
		myTitleOperator.setTitleText(getResources().getString(R.string.tcmCollectUploadReport));

		myViewLayout = new MyViewLayout(mainView, this);
		tcmWaitDialog = new CommonDialog(this);
		// The handler must exist before any upload starts, because every error path of uploadFile
		// reports through it.
		setHandler();
	}

	private void setHandler() {
		// Every message closes the wait dialog before it is handled.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				tcmWaitDialog.closeDialog();
				switch (msg.what) {
				// Message 0 hands a TCMReportData to the subclass, and -1000 carries a String for
				// a toast. Any other what value only closes the wait dialog.
				case 0:
					returnReportResult((TCMReportData) msg.obj);
					break;
				case -1000:
					CommonUtil.showToast(getApplicationContext(), (String) msg.obj);
					break;
				}
			}
		};
	}

	/**
	 * Called on the main thread after the report is uploaded; isLast is the value given to
	 * uploadReport.
	 */
	protected abstract void onUploadResult(boolean isLast);

	/**
	 * Called once every newly picked image is uploaded.
	 */
	public abstract void notifySaveSuccess();

	/**
	 * Reached through message 0 on mHandler; reportData is that message's obj.
	 */
	protected abstract void returnReportResult(TCMReportData reportData);

	/**
	 * Uploads what was newly picked: the report first (and then the case, when both are new), or
	 * the case alone. With nothing new, stored images count as saved, and no image at all shows
	 * the upload tip.
	 */
	protected void confirmExit() {
		if (mReportPath.length() > 0) {
			// isLast is true only when no case is waiting. A new report with an empty case gives
			// uploadReport(true); a new report and a new case give uploadReport(false).
			uploadReport(mCasePath.length() == 0);
		} else if (mCasePath.length() > 0) {
			uploadCase();
		} else if (mReportUrl.length() > 0 || mCaseUrl.length() > 0) {
			notifySaveSuccess();
		} else {
			// Created once and reused on later attempts.
			if (mReportTipDialog == null) {
				mReportTipDialog = new ReportTipDialog(this);
			}
			mReportTipDialog.showDialog();
		}
	}

	/**
	 * Uploads mReportPath; on success mReportUrl holds the new URL and onUploadResult(isLast)
	 * follows.
	 */
	protected void uploadReport(final boolean isLast) {
		uploadFile(mReportPath, new UploadDone() {
			@Override
			public void onUploaded(String url) {
				// The URL is stored and the path cleared before the subclass is called. A later
				// confirmExit then treats this image as stored and does not send it again.
				mReportUrl = url;
				mReportPath = "";
				onUploadResult(isLast);
			}
		});
	}

	/**
	 * Uploads mCasePath; on success mCaseUrl holds the new URL and notifySaveSuccess follows. With
	 * no case picked it goes straight to notifySaveSuccess.
	 */
	protected void uploadCase() {
		// This guard lets a caller run uploadCase after the report without checking whether a case
		// was picked.
		if (mCasePath.length() == 0) {
			notifySaveSuccess();
			return;
		}
		uploadFile(mCasePath, new UploadDone() {
			@Override
			public void onUploaded(String url) {
				mCaseUrl = url;
				mCasePath = "";
				notifySaveSuccess();
			}
		});
	}

	private interface UploadDone {
		void onUploaded(String url);
	}

	/**
	 * The answer arrives on a network thread; done runs on the main thread. Errors go to mHandler
	 * as message -1000.
	 */
	private void uploadFile(String path, final UploadDone done) {
		tcmWaitDialog.showDialog();
		ResponseListener listener = new ResponseListener() {

			@Override
			public void onSuccess(JsonResult jsonResult) {
				LogUtil.e(" uploadFile is success is " + jsonResult.getJson().toString());
				if (jsonResult.getCode() == 0) {
					try {
						// The data field is a JSON string that must hold url. Invalid JSON or a
						// missing url is reported through dispatchResponse, the same way as a
						// non-zero code.
						JSONObject jsonObject = new JSONObject(jsonResult.getString("data"));
						final String url = jsonObject.getString("url");
						// mHandler was created in onCreate, so posting to it moves the UploadDone
						// step onto the main thread, where the fields and subclass callbacks are
						// used.
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								done.onUploaded(url);
							}
						});
					} catch (JSONException e) {
						e.printStackTrace();
						NetworkUtil.dispatchResponse(mHandler, jsonResult);
					}
				} else {
					NetworkUtil.dispatchResponse(mHandler, jsonResult);
				}
			}

			@Override
			public void onError(JsonResult jsonResult) {
				NetworkUtil.dispatchResponse(mHandler, jsonResult);
				LogUtil.e(" uploadFile is error is " + jsonResult.getJson().toString());
			}
		};

		String url = ApiUrl.getBaseUrl() + "files/upload/tmps?sub=avater";
		LogUtil.e(" uploadFile url is " + url);
		// The file is sent from its local path. The request runs asynchronously and answers only
		// through the listener above.
		TCMImageRequest request = new TCMImageRequest(this, url, path, listener);
		request.startAsync();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.frUploadReport) {
			selectImage(0);
		} else if (id == R.id.frUploadReport1) {
			selectImage(1);
		} else if (id == R.id.frClose) {
			// Clears both fields, so confirmExit no longer counts this image as picked or stored.
			clearImage(myViewLayout.imgReport, myViewLayout.frReportImg);
			mReportPath = "";
			mReportUrl = "";
		} else if (id == R.id.frClose1) {
			clearImage(myViewLayout.imgReport1, myViewLayout.frReportImg1);
			mCasePath = "";
			mCaseUrl = "";
		} else if (id == R.id.frReportImg) {
			showReport(mReportPath);
		} else if (id == R.id.frReportImg1) {
			showReport(mCasePath);
		} else if (id == R.id.btnCommitAssess) {
			confirmExit();
		}
	}

	private void selectImage(int target) {
		// Stored before the dialog opens, because the picked path arrives later in setSelectPath,
		// which reads this value to choose the image.
		mSelectTarget = target;
		if (mTCMPhotoDialog == null) {
			mTCMPhotoDialog = new TCMPhotoDialog(this);
		}
		mTCMPhotoDialog.showDialog();
		// Gives the dialog the current local path of that image, which is empty when none is
		// picked.
		mTCMPhotoDialog.setImgUrl(target == 0 ? mReportPath : mCasePath);
	}

	private void clearImage(ImageView imageView, View frame) {
		imageView.setImageBitmap(null);
		// INVISIBLE hides the frame but keeps its space in the layout, matching the state
		// MyViewLayout sets at start.
		frame.setVisibility(View.INVISIBLE);
	}

	/**
	 * The preview opens only for a newly picked local file, not for an image loaded from a URL.
	 */
	private void showReport(String path) {
		if (path.length() == 0) {
			return;
		}
		if (mReportShowDialog == null) {
			mReportShowDialog = new ReportShowDialog(this);
		}
		mReportShowDialog.setReportPath(path);
		mReportShowDialog.showDialog();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 5001: picked from the album, 5002: taken with the camera, 5003: cropped
		if (requestCode == 5001) {
			// Album result: code 1004 carries the final path. Code 5003 instead hands the path to
			// the photo dialog and calls its takePhotoFinish.
			if (resultCode == 1004 && data != null) {
				setSelectPath(data.getStringExtra("extra_result_items"));
			} else if (resultCode == 5003 && data != null) {
				if (mTCMPhotoDialog != null) {
					mTCMPhotoDialog.setImgFilePath(data.getStringExtra("extra_result_items"));
					mTCMPhotoDialog.takePhotoFinish();
				}
			}
		} else if (requestCode == 5002) {
			// Camera result: only RESULT_OK counts, and the path from getTakePicPath is passed
			// back to the same dialog.
			if (RESULT_OK == resultCode && mTCMPhotoDialog != null) {
				mTCMPhotoDialog.setImgFilePath(mTCMPhotoDialog.getTakePicPath());
				mTCMPhotoDialog.takePhotoFinish();
			}
		} else if (requestCode == 5003) {
			if (data != null && resultCode == 5003) {
				setSelectPath(data.getStringExtra("extra_result_items"));
			}
		}
	}

	/**
	 * Reached from pickers opened by mTCMPhotoDialog; after a recreate that dialog is gone.
	 */
	private void setSelectPath(String path) {
		if (mTCMPhotoDialog != null) {
			mTCMPhotoDialog.closeDialog();
		}
		// Target 0 is the report; any other value goes to the case image.
		if (mSelectTarget == 0) {
			mReportPath = path;
			myViewLayout.frReportImg.setVisibility(View.VISIBLE);
			TcmHelper.loadImageFile(this, path, myViewLayout.imgReport);
		} else {
			mCasePath = path;
			myViewLayout.frReportImg1.setVisibility(View.VISIBLE);
			TcmHelper.loadImageFile(this, path, myViewLayout.imgReport1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// 100 is the camera permission asked for by the photo dialog.
		if (requestCode == SystemPermission.PERMISSION_CODE && mTCMPhotoDialog != null) {
			mTCMPhotoDialog.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	public static class MyViewLayout {
		public Button btnCommitAssess;

		public View frUploadReport;
		public View frReportImg;
		public ImageView imgReport;
		public View frClose;

		public View frUploadReport1;
		public View frReportImg1;
		public ImageView imgReport1;
		public View frClose1;

		public MyViewLayout(View view, View.OnClickListener listener) {
			// Every field must be set by this call, because the lines below call
			// setOnClickListener on each one and a null field throws NullPointerException.
			ViewUtil.getViewItem(this.getClass(), this, view);

			btnCommitAssess.setOnClickListener(listener);
			frUploadReport.setOnClickListener(listener);
			frReportImg.setOnClickListener(listener);
			frClose.setOnClickListener(listener);
			frUploadReport1.setOnClickListener(listener);
			frReportImg1.setOnClickListener(listener);
			frClose1.setOnClickListener(listener);

			// The previews stay hidden until an image is loaded into them.
			frReportImg.setVisibility(View.INVISIBLE);
			frReportImg1.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the wait and photo dialogs, so neither stays attached to the window of the
		// finishing activity.
		tcmWaitDialog.closeDialog();
		if (mTCMPhotoDialog != null) {
			mTCMPhotoDialog.closeDialog();
		}
	}
}
