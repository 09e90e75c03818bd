/*
 * Screen for attaching one report image: the user picks or shoots a photo, sees a preview, and on
 * save uploads it and hands the resulting URL back to the caller. Two strings carry the state:
 * mUploadUrl is a server URL, either passed in as the chip_report extra or returned by the upload,
 * and mUploadPath is a local file chosen here and not yet uploaded. Upload callbacks post to
 * mHandler, which closes the wait dialog before acting on the message, so doSave shows that dialog
 * before starting the upload.
 */
package com.rennevan.upload.report.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.photo.PhotoSelectDialog;
import com.common.ui.titlebar.TitleBar;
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
import com.rennevan.upload.report.ReportShowDialog;
import com.rennevan.upload.report.ReportTipDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMChipActivity extends TCMCommonActivity implements View.OnClickListener, PhotoSelectDialog.OnFinishClickListener {
	protected MyViewLayout myViewLayout;
	protected Handler mHandler;		
	/** 图片选择对话框相关 */
	private TCMPhotoDialog mTCMPhotoDialog;
	private ReportShowDialog mTCMReportShowDialog;
	
	private ReportTipDialog tcmUploadReportTipDlg ;
	private int mId = 0;
	/**
	 * Empty means no uploaded image; onCreate may set it to null when the intent has no
	 * chip_report extra.
	 */
	protected String mUploadUrl = ""; 
	/**
	 * Empty means no local image is waiting to be uploaded.
	 */
	protected String mUploadPath = "";
	
	private ChipTipDialog tcmChipDlg;
	
	protected View getMainView() {
		return LayoutInflater.from(this).inflate(R.layout.act_tcm_chip_report, null);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View mainView = getMainView();
		setContentView(mainView);
		myTitleOperator = new TitleOperator(this, mainView);

		myTitleOperator.setTitleText(getResources().getString(R.string.tcmChipTitle));
		TitleBar titleBar = myTitleOperator.getCommonTitle();
		titleBar.setRightFrameVisible(true);
		titleBar.setRightImage(CommonUtil.getImageResId(this, "tcm_chip_detail"));
				
		// The right title button opens the tip dialog, which is created once and reused.
		titleBar.setRightFrameClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(tcmChipDlg == null) {
					tcmChipDlg = new ChipTipDialog(TCMChipActivity.this);
				}
				tcmChipDlg.showDialog();
			}
		});

		myViewLayout = new MyViewLayout(mainView, this);	

		tcmWaitDialog = new CommonDialog(this);
		setHandler();
		
		Intent intent = getIntent();
		if (intent != null) {
			mId = intent.getIntExtra("userId", -1);
			mUploadUrl = intent.getStringExtra("chip_report");
			// A passed-in URL shows the preview at once; without one the preview stays hidden, as
			// MyViewLayout left it.
			if (mUploadUrl != null && mUploadUrl.length() > 0) {
				myViewLayout.frReportImg.setVisibility(View.VISIBLE);
				TcmHelper.loadImage(getApplication(), mUploadUrl, -1,
						myViewLayout.imgReport);
			} 
		}
	}
	
	private void setHandler() {
		mHandler = new Handler() {
			// Closes the wait dialog for every message, success or failure, before dispatching it.
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				tcmWaitDialog.closeDialog();

				doHandler(msg);
			}
		};
	}
	
	protected void doHandler(Message msg) {
		switch (msg.what) {

		case 0: {
			// 提交切图成功
			reportUploadSuccess();
		}
			break;

		// msg.obj must be a String here, since it is shown as a toast.
		case -1000: {
			CommonUtil.showToast(getApplicationContext(), (String) msg.obj);
		}
			break;

		}
	}
	
	/**
	 * 上传成功
	 */
	public void reportUploadSuccess() {
		Intent intent = new Intent();
		intent.putExtra("chip_report", mUploadUrl);
		// Result code 3, with the URL under the same chip_report key that onCreate reads.
		setResult(3, intent);
		finish();
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.frClose) {
			
			// Removes the preview and clears both strings, so a following save finds nothing to
			// upload and shows the tip dialog instead of finishing.
			Bitmap bitmap = myViewLayout.imgReport.getDrawingCache();
			myViewLayout.imgReport.setImageBitmap(null);
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			mUploadPath = "";
			mUploadUrl = "";
			myViewLayout.frReportImg.setVisibility(View.INVISIBLE);
		} else if (id == R.id.frUploadReport) {
			if (mTCMPhotoDialog == null) {
				mTCMPhotoDialog = new TCMPhotoDialog(this);
				mTCMPhotoDialog.setFinishListener(this);
			}
			mTCMPhotoDialog.showDialog();
			// The dialog is shown first and then given the current local path, which is "" when
			// nothing has been picked.
			mTCMPhotoDialog.setImgUrl(mUploadPath);
		}   else if (id == R.id.frReportImg) {
			// The full-size view works only for a local file, so a preview loaded from mUploadUrl
			// alone ignores the tap.
			if (mUploadPath.length() == 0) { // 本地的路径没有
				return;
			}
			if (mTCMReportShowDialog  == null) {
				mTCMReportShowDialog  = new ReportShowDialog(this);
			} 
			
			mTCMReportShowDialog.setReportPath(mUploadPath);
			mTCMReportShowDialog.showDialog();
		} else if (id == R.id.btnSave) {
			doSave();
		}
	}
	
	protected void doSave() {
		// Example: opened with a URL and nothing picked, the URL is non-empty and the path is "",
		// so the screen closes without setting a result. With no URL and no path, the tip dialog
		// shows instead. With a local path, the upload starts whether or not a URL exists.
		if (mUploadUrl != null && mUploadUrl.length() > 0 && mUploadPath.length() == 0) {
			finish();
			return;
		}
		// 存在本地的路径
		if (mUploadPath == null || mUploadPath.length() == 0) {
			
			if (tcmUploadReportTipDlg == null) {
				tcmUploadReportTipDlg = new ReportTipDialog(this);
			}
			tcmUploadReportTipDlg.showDialog();
			return;
		}
		tcmWaitDialog.showDialog();
		uploadFile(mUploadPath);
	}
	
	private void uploadFile(String path) {
		ResponseListener listener = new ResponseListener() {

			@Override
			public void onSuccess(JsonResult jsonResult) {
				LogUtil.e(" uploadFile is success is " + jsonResult.getJson().toString());
				if (jsonResult.getCode() == 0) {
					// On code 0 the new URL replaces mUploadUrl before message 0 is posted, so
					// reportUploadSuccess returns the uploaded URL.
					String data = jsonResult.getString("data");
					try {
						JSONObject jsonObject = new JSONObject(data);
						mUploadUrl = jsonObject.getString("url");
						mHandler.sendEmptyMessage(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// Non-zero codes take the same route as onError, passing mHandler to
					// NetworkUtil.dispatchResponse.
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
		TCMImageRequest request = new TCMImageRequest(this, url, path, listener);
		request.startAsync();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 5001: picked from the album, 5002: taken with the camera, 5003: chosen image
		if (requestCode == 5001) {
			// Result 1004 carries the final path, which is used directly; result 5003 instead
			// hands its path to the photo dialog through setImgFilePath and takePhotoFinish.
			if (resultCode == 1004 && data != null) {
				setSelectPath (data.getStringExtra("extra_result_items"));
			} else if (resultCode == 5003
					&& data != null) {
				String imgPath = data.getStringExtra("extra_result_items");
				if (mTCMPhotoDialog != null) {
					mTCMPhotoDialog.setImgFilePath(imgPath);
					mTCMPhotoDialog.takePhotoFinish();
				}
			}

		} else if (requestCode == 5002) {
			// The camera result carries no path in the intent, so the path is read back from the
			// photo dialog and nothing happens if that dialog is null.
			if (RESULT_OK == resultCode && mTCMPhotoDialog != null) {
				String imgPath = mTCMPhotoDialog.getTakePicPath();
				mTCMPhotoDialog.setImgFilePath(imgPath);
				mTCMPhotoDialog.takePhotoFinish();
			}
		} else if (5003 == requestCode) {
			// Needs both a non-null intent and result code 5003.
			if (data != null && resultCode == 5003) {
				setSelectPath( data.getStringExtra("extra_result_items"));
			}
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
	
	/**
	 * Reached from pickers opened by mTCMPhotoDialog; after a recreate that dialog is gone.
	 */
	private void setSelectPath (String path) {
		if (mTCMPhotoDialog != null) {
			mTCMPhotoDialog.closeDialog();
		}
		mUploadPath = path;
		myViewLayout.frReportImg.setVisibility(View.VISIBLE);
		TcmHelper.loadImageFile(this, mUploadPath, myViewLayout.imgReport);
	}

	@Override
	public void finishClick() {
		
	}
	
	public static class MyViewLayout {
		public TextView tvNumber; // 检测次数
		
		public TextView tvPass ;// 合格的描述
		public TextView tvNoPass; // 不合格的描述
		public View liPass;
		public View liNoPass;
		
		public TextView tvUploadReport;
		public View frUploadReport;
		public View frReportImg;
		
		public ImageView imgClose;
		public TextView tvChipTitle;
		public ImageView imgReport;
		public View frClose;
		public Button btnSave;

		public MyViewLayout(View view, View.OnClickListener listener) {
			ViewUtil.getViewItem(this.getClass(), this, view);
			
			frUploadReport.setOnClickListener(listener);
			btnSave.setOnClickListener(listener);
			frClose.setOnClickListener(listener);
			frReportImg.setOnClickListener(listener);
			
			// Hidden until an image is loaded; INVISIBLE keeps the view's space in the layout.
			frReportImg.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Closes the tip dialog, if it was ever created, when the screen is destroyed.
		if (tcmChipDlg != null) {
			tcmChipDlg.closeDialog();
		}
	}
}
