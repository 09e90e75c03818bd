/*
 * Records a pulse video through the camera surface while the live colour waveform is drawn, and
 * after the user confirms a take, saves a snapshot of the waveform, uploads the video, then the
 * snapshot, then posts the pulse record with every red, green and blue sample. Work is split
 * between the UI handler built in initHandler, which reacts to upload results and restored
 * exposure, and the PulseThread looper, which saves the picture, stores exposure compensation and
 * deletes the video off the UI thread. A CommonTimer drives the on-screen clock and stops
 * recording at a fixed second. The worker blocks on a shared lock until onRecordComplete reports
 * the video finished, or two seconds pass. A confirmed result is sent to another screen with
 * request code 3000, whose result code 9 returns updated diagnose data.
 */
package com.lorrano.chinese.medicine.qie;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.CommonTitlePage;
import com.common.util.CommonTimer;
import com.common.util.CommonUtil;
import com.common.util.FileTool;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.common.util.data.SharedPreferencesCtrl;
import com.rennevan.common.StoragePaths;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.common.network.TCMFileRequest;
import com.rennevan.common.network.TCMImageRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.lorrano.chinese.medicine.base.res.R;
import com.lorrano.chinese.medicine.qie.dialog.RePhotoDialog;
import com.lorrano.chinese.medicine.qie.dialog.RecordSuccessDialog;
import com.lorrano.chinese.medicine.qie.data.TCMQieResultData;
import com.lorrano.chinese.medicine.qie.data.UploadMediaData;
import com.lorrano.chinese.medicine.qie.record.TCMQieVideoRecordActivity;
import com.lorrano.chinese.medicine.qie.view.TCMDrawWaveformView;
import com.lorrano.chinese.medicine.qie.view.TCMQiePreviewView;
import com.lorrano.chinese.medicine.qie.view.TCMVideoRecordSurface;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 写脉录制
 */

public class TCMWaveformRecordActivity extends TCMQieVideoRecordActivity implements CommonTimer.OnTimeChangedListener, DialogClickListener, TCMVideoRecordSurface.RecordCallback {
	private View contentView;
	private boolean firstStart = true;
	private TextView timeView;
	private View flashView;
	private ImageView picView;
	protected TCMDrawWaveformView waveformView;
	private TCMQiePreviewView previewView;
	private CommonTimer timer;
	private SeekBar exposureBar;
	private View exposureLayout;
	protected RecordSuccessDialog confirmDialog;
	protected Handler handler;
	private boolean recording2 = false;
	private boolean flashOn = true;
	private int userId = -1;
	private String recordedVideoPath = "";
	private RePhotoDialog progressDialog;
	private String uploadUrl = "";
	private String idleTip;
	private String recordingTip;
	private String pulseErrorTip;
	/**
	 * Video length read by savePicture on the worker thread; uploadPicture later passes it on as
	 * the media length.
	 */
	private int duration = 0;
	protected String picPath = "";
	private boolean exposurePanelShown = false;
	private TextView tipView;
	private CommonDialog waitDialog;
	protected TCMVideoRecordSurface recordSurface;
	protected int sourceType = 0;
	private View isoButton;
	/**
	 * Written by the recording callback and by startRecording, read by savePicture on the worker
	 * thread, hence volatile.
	 */
	private volatile boolean captureDone = false;
	/**
	 * Chooses between the 15-second and 1000-second stop in timeChange, and whether the pulse post
	 * asks for the response with fetchRsp.
	 */
	private boolean longRecord = false;
	/**
	 * Monitor shared by onRecordComplete (notify) and savePicture (timed wait).
	 */
	private Object lock = new Object();
	private PulseThread waveThread;
	private TCMFourDiagnoseCheckData diagnoseData;
	private TitleBarController titleBar;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		TcmHelper.applyStatusBarStyle(this, getResources().getColor(R.color.white));
		
		timeView = (TextView) findViewById(R.id.tvTime);
		View bar = findViewById(R.id.topTitle);
		flashView = findViewById(R.id.imgFlash);
		isoButton = findViewById(R.id.imgIso);
		tipView = (TextView) findViewById(R.id.tvRecordTip);
		exposureLayout = findViewById(R.id.liExposureCompensation);
		isoButton.setOnClickListener(this);
		titleBar = new TitleBarController(this, bar);
		titleBar.setTitleName(R.string.tcmVideoStartRecord);
		idleTip = getString(R.string.tcmQieRecordTip);
		pulseErrorTip = getResources().getString(R.string.tcmPluseRecordError);
		
		// idleTip is cleared here, so the tip view shows nothing while idle and after each stop.
		idleTip = "";
		recordingTip = getString(R.string.tcmQieRecordTip1);
		tipView.setText(idleTip);
		timer = new CommonTimer();
		timer.setOnTimeChange(this);
		waitDialog = new CommonDialog(this);
		Intent intent = getIntent();
		if (intent != null) {
			userId = intent.getIntExtra("userId", -1);
			sourceType = intent.getIntExtra("id", 0);
			diagnoseData = intent.getParcelableExtra("diagnose_data");
		}
		LogUtil.e(" mUserId is " + userId);
		int timeId = CommonUtil.getStringResId(this, "tcmIsColloctQie");
		// A non-positive id is treated as a missing resource, leaving longRecord false and the
		// 15-second limit in force.
		if (timeId>0) {
			longRecord = Boolean.parseBoolean(getResources().getString(timeId));
		}
		View qie = findViewById(R.id.liQieLine);
		qie.setVisibility(View.VISIBLE);
	}

	protected void returnResult(TCMQieResultData data) {
		// Implicit action limited to this app's package; request code 3000 is matched in
		// onActivityResult.
		Intent intent = new Intent("com.rennevan.video.record.success");
		intent.setPackage(getPackageName());
		intent.putExtra("userId", userId);
		intent.putExtra("diagnose_data", diagnoseData);
		intent.putExtra("data", data);

		startActivityForResult(intent, 3000);
	}

	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// Code 100 starts the upload chain, while any other code ends it, so the wait
				// dialog opened by handleDialogClick and uploadVideoFile closes for every code
				// except 100.
				if (100 != msg.what) {
					waitDialog.closeDialog();
				}
				switch (msg.what) {
				case 100:
					// Sent by savePicture from the worker thread once recordedVideoPath and
					// duration are set.
					uploadVideoFile(recordedVideoPath, duration);
					break;
				case 200:
					recordSurface.setStop(false);
					// 0xff0000 has a zero alpha byte, so the background becomes fully transparent,
					// replacing the opaque red 0xffff0000 set before the snapshot.
					waveformView.setBackgroundColor(0xff0000);
					// Source type 1000 closes the screen; every other source forwards the parsed
					// result through returnResult.
					if (sourceType != 1000) {
						returnResult((TCMQieResultData) msg.obj);
					}
					else {
						finish();
					}
					break;
				case -1000:
					recordSurface.setStop(false);
					waveformView.setBackgroundColor(0xff0000);
					CommonUtil.showToast(getApplicationContext(), (String) msg.obj);
					break;
				case 10003:
					// saved exposure compensation loaded by the worker thread
					int value = msg.arg1;
					recordSurface.setExposureCompensation(value);
					scheduleExposureSetup();
					break;
				}
			}
		};
	}

	@Override
	public void initContentView() {
		contentView = LayoutInflater.from(this).inflate(R.layout.act_tcm_qie_record, null);
		setContentView(contentView);
		timeView = (TextView) findViewById(R.id.tvTime);
		recordSurface = (TCMVideoRecordSurface) findViewById(R.id.vrRecord);
		recordSurface.setRecordCallback(this);
		recordSurface.setWavaformDataViewStub(contentView);
		waveformView = (TCMDrawWaveformView) findViewById(R.id.tcmDrawWaveformView);
		if (previewView != null) {
			previewView.setDrawView(waveformView);
		}
		// The surface draws samples into waveformView, which captureBitmap later reads back as the
		// saved picture.
		recordSurface.setDrawView(waveformView);
		picView = (ImageView) findViewById(R.id.imgShow);
		exposureBar = (SeekBar) findViewById(R.id.skbCamera);
		initHandler();
		waveThread = new PulseThread();
		waveThread.start();
	}
	
	private void scheduleExposureSetup(){
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				setupExposureBar();
			}
		};
		// The bar is configured on the UI handler 500 ms after the restored compensation has been
		// applied to the surface.
		handler.postDelayed(runnable, 500);
	}

	private void setupExposureBar() {
		
		if (exposureBar != null) {
			SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					// Only user drags are applied and persisted, so the setProgress call below
					// does not write back to the camera or preferences.
					if (fromUser) {
						int max = recordSurface.getMaxExposureCompensation();
						float step = recordSurface.getExposureCompensationStep();
						// Maps bar position to compensation: with max 4 and step 0.5, progress 8
						// gives (int)(8 * 0.5) - 4 = 0.
						int compensation = (int)(progress * step) - max;
						LogUtil.e(" progress is " + progress + " fromUser is " + fromUser + " compensation is " + compensation);
						recordSurface.setExposureCompensation(compensation);
						waveThread.requestExposure(compensation);
						
					}
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

			};
			exposureBar.setOnSeekBarChangeListener(listener);
			int maxNum = recordSurface.getMaxExposureCompensation();
			int minNum = recordSurface.getMinExposureCompensation();
			float step = recordSurface.getExposureCompensationStep();
			// Counts bar positions, rounded: max 4, min -4, step 0.5 gives (8 / 0.5 + 0.5) = 16.
			int allNum = (int) ((maxNum-minNum) / step + 0.5);
			LogUtil.e("max is " + maxNum + " min is " + minNum + " allNum is " + allNum + "step is " + step);
			exposureBar.setMax(allNum);
			// Inverse mapping: compensation 0 with max 4 and step 0.5 gives (4 + 0) / 0.5 + 0.5,
			// truncated to 8, the middle of 16.
			int curProgress = (int) ((maxNum + recordSurface.getExposureCompensation()) / step + 0.5);
			exposureBar.setProgress(curProgress);
		}
	}

	@Override
	public void onRecordComplete() {

		// The flag is set before notifying so that savePicture, which checks it before waiting,
		// skips the wait when the recording already finished.
		captureDone = true;
		synchronized(lock) {
			// notify must be called while holding the lock; it wakes the worker blocked in
			// savePicture.
			lock.notify();
		}
	}

	@Override
	public void timeChange(int second) {
		StringBuilder builder = new StringBuilder();
		// Formats elapsed seconds as mm:ss, zero-padded: 75 gives m = 1, s = 15 and "01:15"; a
		// minute count of 100 or more prints three digits.
		int s = second % 60;
		int m = second / 60;
		if (m >= 10) {
			builder.append(m);
		}
		else {
			builder.append("0").append(m);
		}
		builder.append(":");
		if (s >= 10) {
			builder.append(s);
		}
		else {
			builder.append("0").append(s);
		}

		timeView.setText(builder.toString());
		if (longRecord) {
			// Equality stops recording once, on the tick that reaches the limit.
			if (second == 1000) {
				stopRecording();
			}
		}
		else {
			if (second == 15) {
				stopRecording();
			}
		}
	}

	/**
	 * Called on the UI thread from onClick and onDestroy and on the worker thread for message
	 * 10004; the result of delete is ignored.
	 */
	private void deleteVideoFile() {
		String videopath = getVideoPath();
		if (videopath != null && videopath.length() != 0) {
			File f = new File(videopath);
			f.delete();
		}
	}

	@Override
	public void onClick(int which) {
		switch (which) {
		// Discards the current file and starts a new take; unlike startRecording this path does
		// not change the tip text or captureDone.
		case 200:
			deleteVideoFile();
			super.startRecording();
			startRecordingUi();
			break;
		default:
			break;
		}
	}

	@Override
	public void startRecording() {
		if (firstStart) {
			firstStart = false;
		}
		tipView.setText(recordingTip);
		super.startRecording();
		// Cleared after super.startRecording so savePicture waits for this take's
		// onRecordComplete.
		captureDone = false;
		startRecordingUi();
	}

	private void startRecordingUi() {
		timeView.setText("00:00");
		recording2 = true;
		timer.startTime();
		titleBar.setTitleName(R.string.tcmVideoRecording);
		setButtonImage(R.drawable.tcm_pulse_btn_stop);
	}

	@Override
	public void stopRecording() {
		super.stopRecording();
		if (timer != null) {
			timer.stopTime();
		}
		titleBar.setTitleName(R.string.tcmVideoStartRecord);
		timeView.setText("00:00");
		setButtonImage(R.drawable.tcm_pulse_btn_record);
		tipView.setText(idleTip);
		

		// A good take freezes the surface drawing and asks for confirmation; a bad one has the
		// worker delete the video and shows the error tip.
		if (recordSurface.isRecordRight()) {
			prepareDialog();
			recordSurface.setStop(true);
			confirmDialog.showDialog();
		}
		else {
			waveThread.requestStop();
			CommonUtil.showToast(this, pulseErrorTip);
		}
	}
	
	protected void handleDialogClick(int which) {
		// 200 confirms: an opaque red background is set before the worker captures and saves the
		// waveform. Any other choice deletes the video, makes the background transparent and
		// resumes drawing.
		if (which == 200) {
			waitDialog.showDialog();
			waveformView.setBackgroundColor(0xffff0000);
			waveThread.requestPicture();
		}
		else {
			
			waveThread.requestStop();
			waveformView.setBackgroundColor(0xff0000);
			recordSurface.setStop(false);
		}
	}
	
	

	protected void prepareDialog() {
		// The dialog is built once and reused; its clicks are forwarded to handleDialogClick,
		// which subclasses may override.
		if (confirmDialog == null) {
			confirmDialog = new RecordSuccessDialog(this);
			confirmDialog.setDlgClickListener(new DialogClickListener() {
				@Override
				public void onClick(int which) {
					handleDialogClick(which);
				}
			});
		}
	}
	

	private void setButtonImage(int resid) {
		Bitmap bitmap = this.recordButton.getDrawingCache();
		if (bitmap != null && bitmap.isRecycled()) {
			bitmap.recycle();
		}

		// A new bitmap is decoded from the resource on every call.
		bitmap = BitmapFactory.decodeResource(getResources(), resid);
		this.recordButton.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		int id = v.getId();
		if (id == R.id.imgBack) {
			finish();
		}
		else if (id == R.id.imgOk) {
			// Returns the current video path with result code 100 and style 1, then closes.
			returnPath();
		}
		else if (id == R.id.imgIso) {
			// exposurePanelShown starts false, so the first tap shows the panel.
			if (exposurePanelShown) {
				exposureLayout.setVisibility(View.GONE);
			}
			else {
				exposureLayout.setVisibility(View.VISIBLE);
			}
			exposurePanelShown = !exposurePanelShown;
		}

	}

	private void returnPath() {
		Intent intent = new Intent();
		intent.putExtra("path", getVideoPath());
		intent.putExtra("style", 1);
		setResult(100, intent);

		finish();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The flash is turned off before super.onDestroy. The surface is destroyed only after the
		// video file has been deleted.
		if (recordSurface != null) {
			recordSurface.turnOff();
		}
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.closeDialog();
		}
		if (timer != null) {
			timer.stopTime();
		}
		deleteVideoFile();
		if (recordSurface != null) {
			recordSurface.destory();
		}
		if (waveThread != null) {
			// Looper.quit drops any messages still queued on the worker, such as a pending save or
			// delete.
			waveThread.quitLooper();
		}
	}



	/**
	 * Freezes drawing, captures the waveform over an opaque red background, then removes the
	 * background from the view entirely.
	 */
	protected Bitmap captureAndClearBackground() {
		recordSurface.setStop(true);
		waveformView.setBackgroundColor(0xffff0000);
		Bitmap bitmap = waveformView.getBitmap();
		waveformView.setBackground(null);
		return bitmap;
	}

	/**
	 * Freezes drawing and captures the waveform over whatever background is currently set.
	 */
	protected Bitmap captureBitmap() {
		recordSurface.setStop(true);
		Bitmap bitmap = waveformView.getBitmap();
		return bitmap;
	}

	/**
	 * Runs on the PulseThread looper via message 10001.
	 */
	private void savePicture() {
		Bitmap bitmap = captureBitmap();
		if (bitmap != null) {
			// The file name is the time to the second, so two saves within one second write the
			// same path.
			String filename = Helper.long2DateString(System.currentTimeMillis(), "yyyyMMddHHmmss");
			picPath = StoragePaths.cameraPath + "/" + filename + ".png";
		}
		FileTool.saveBitmap(bitmap, picPath);
		bitmap.recycle();
		// wait for the recording to be finished before uploading the video
		if (!captureDone) {
			try {
				synchronized (lock) {
					// Waits at most 2000 ms for onRecordComplete; on timeout the upload goes ahead
					// with the file as it is.
					lock.wait(2000);
				}
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		captureDone = false;
		recordedVideoPath = getVideoPath();
		// These fields are read by the UI handler when it handles message 100 and by the later
		// upload steps.
		duration = CommonUtil.getVideoDuration(recordedVideoPath);
		handler.sendEmptyMessage(100);
	}

	/**
	 * Builds one {r, g, b} object per sample index; the green and blue lists must hold at least as
	 * many entries as the red list. A null red list yields an empty array.
	 */
	private JSONArray buildWaveJson() {
		JSONArray array = new JSONArray();
		List<Float> reds = recordSurface.getRedList();
		List<Float> greens = recordSurface.getGreenList();
		List<Float> blues = recordSurface.getBlueList();
		if (reds != null) {
			for (int i = 0; i < reds.size(); i++) {
				float red = reds.get(i);
				float green = greens.get(i);
				float blue = blues.get(i);
				JSONObject json = new JSONObject();
				try {
					json.put("r", red);
					json.put("g", green);
					json.put("b", blue);
				}
				catch (JSONException e) {
					e.printStackTrace();
				}
				array.put(json);
			}
		}
		return array;
	}

	/**
	 * Final step of the chain: posts the video URL, poster URL, length, source and wave data as
	 * JSON.
	 */
	protected void uploadMediaData(String url, final String path, final String imgeUrl, int duration) {

		UploadMediaData data = new UploadMediaData();
		data.mediaUrl = url;
		data.mediaLength = duration;
		data.poster = imgeUrl;
		data.addSrc = TcmHelper.resolveAddSrc(this);
		data.waveData = buildWaveJson();

		LogUtil.e("uploadFile userId is " + userId);
		// The user id is sent only when one was passed in; -1 leaves it unset.
		if (userId != -1) {
			data.userId = "" + userId;
		}
		data.setJsonData();
		ResponseListener listener = new ResponseListener() {
			@Override
			public void onSuccess(JsonResult result) {
				LogUtil.e(" uploadSound NetworkResponse result is " + result.getJson().toString());
				int code = result.getCode();
				if (code == 0) {
					// After a successful post the local video file is deleted and the parsed
					// result, carrying the local picture path, goes to the UI handler as message
					// 200.
					File file = new File(path);
					if (file.exists()) {
						file.delete();
					}
					String data =  result.getString("data");
					TCMQieResultData TCMQieResultData = new TCMQieResultData(data);
					TCMQieResultData.picPath = picPath;

					Message msg = handler.obtainMessage();
					msg.obj = TCMQieResultData;
					msg.what = 200;
					handler.sendMessage(msg);
				}
				else {
					NetworkUtil.dispatchResponse(handler, result);
				}
			}

			@Override
			public void onError(JsonResult result) {
				LogUtil.e(" upload fileUrl result is " + result.getJson().toString());
				NetworkUtil.dispatchResponse(handler, result);
			}

		};

		LogUtil.e(" uploadMediaData is " + data.toString());
		String urlNext =  ApiUrl.getBaseUrl() + "diagnosis/pulses";
		// Short recordings ask for the diagnosis response with fetchRsp=1; long ones do not.
		if (!longRecord) {
			urlNext += "?fetchRsp=1";
		}

		new TCMPostRequest(this, urlNext, data.toString(), listener).startAsync();
	}

	/**
	 * First step of the chain: video, then poster picture, then the pulse record. Each later step
	 * reads uploadUrl, recordedVideoPath and duration from fields.
	 */
	protected void uploadVideoFile(final String path, final int duration) {
		waitDialog.showDialog();
		ResponseListener listener = new ResponseListener() {
			@Override
			public void onSuccess(JsonResult result) {
				LogUtil.e(" NetworkResponse result is " + result.getJson().toString());
				int code = result.getCode();
				if (code == 0) {
					String data =  result.getString("data");
					try {
						JSONObject json = new JSONObject(data);
						// The server-side video URL is kept in a field for uploadPicture and
						// uploadMediaData, then the poster upload starts.
						uploadUrl = json.getString("url");
						uploadPicture();
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
				}
				else {
					NetworkUtil.dispatchResponse(handler, result);
				}
			}

			@Override
			public void onError(JsonResult result) {
				LogUtil.e(" upload NetworkResponse result is " + result.getJson().toString());
				NetworkUtil.dispatchResponse(handler, result);
			}

		};

		String url = ApiUrl.getBaseUrl()  + "files/upload/tmps?sub=pulse";
		LogUtil.e(" uploadFile url is " + url);
		new TCMFileRequest(this, url, path, listener).startAsync();
	}

	/**
	 * Second step: uploads the saved picture as the poster. A failed poster does not stop the
	 * chain: any code other than 0 and 401 posts the record with an empty poster, while 401 is
	 * passed to the UI handler.
	 */
	private void uploadPicture() {
		ResponseListener listener = new ResponseListener() {
			@Override
			public void onSuccess(JsonResult result) {
				LogUtil.e(" uploadFile is success is " + result.getJson().toString());
				int code = result.getCode();
				if (code == 0) {
					String data =  result.getString("data");
					try {
						JSONObject json = new JSONObject(data);
						String mediaUrl = json.getString("url");
						Log.e("qie", " mUploadMediaUrl is " + uploadUrl);
						uploadMediaData(uploadUrl, recordedVideoPath, mediaUrl, duration);
					}
					catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
				else if (code != 401){
					uploadMediaData(uploadUrl, recordedVideoPath, "", duration);
				}
				else {
					NetworkUtil.dispatchResponse(handler, result);
				}
			}

			@Override
			public void onError(JsonResult result) {
				if (result.getCode() != 401) {
					uploadMediaData(uploadUrl, recordedVideoPath, "", duration);
				}
				else {
					NetworkUtil.dispatchResponse(handler, result);
				}
				LogUtil.e(" uploadFile is error is " + result.getJson().toString());
			}
		};
		String url = ApiUrl.getBaseUrl() + "files/upload/tmps?sub=pulse";
		LogUtil.e(" uploadFile url is " + url);
		new TCMImageRequest(this, url, picPath, listener).startAsync();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		LogUtil.e("SystemPermission.requestPermissions requestCode is " + requestCode);
		// The screen closes unless request 100 returns with its first permission granted; any
		// other request code also closes it.
		if (requestCode == 100) {
			if (grantResults.length>0) {
				if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					finish();
				}
			}
			else {
				finish();
			}
		}
		else {
			finish();
		}
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		LogUtil.e(" onActivityResult requestCode is " + requestCode + " resultCode is " + resultCode);
		// Result code 9 from the result screen carries updated diagnose data, kept so exit can
		// return it.
		if (3000 == requestCode) {
			if (resultCode == 9) {
				if (data != null) {
					diagnoseData = data.getParcelableExtra("diagnose_data");
				}
			}
		}
	}

	/**
	 * Worker looper thread: saves the captured waveform, stores the exposure
	 * compensation and deletes the video file off the UI thread.
	 */
	private class PulseThread extends Thread {
		/**
		 * Assigned on the worker thread inside run and read by the request methods on the UI
		 * thread; those methods must not be called before run has created it.
		 */
		private volatile Handler workHandler;

		@Override
		public void run() {
			super.run();
			Looper.prepare();
			workHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 10001:
						savePicture();
						break;
					case 10002:
						// Stores the compensation chosen on the bar so loadExposure restores it on
						// the next start.
						SharedPreferencesCtrl spc = new SharedPreferencesCtrl(getApplicationContext(), "tcmLogin");
						spc.put("exposureCompensation", msg.arg1);
						break;
					case 10003:
						loadExposure();
						break;
					case 10004:
						deleteVideoFile();
						break;
					}
				}
			};
			// Runs once workHandler exists, so the screen's requests find it, and posts to the UI
			// handler. initHandler must therefore run before this thread is started.
			loadExposure();
			Looper.loop();
		}

		public void requestPicture() {
			workHandler.sendEmptyMessage(10001);
		}
		
		public void requestStop() {
			workHandler.sendEmptyMessage(10004);
		}
		

		public void requestExposure(int value) {
			Message msg = workHandler.obtainMessage();
			msg.what = 10002;
			msg.arg1 = value;
			workHandler.sendMessage(msg);
		}

		private void loadExposure() {
			SharedPreferencesCtrl spc = new SharedPreferencesCtrl(getApplicationContext(), "tcmLogin");
			// Falls back to 0 when nothing was saved yet; the value reaches the surface through UI
			// message 10003.
			int exposureCompensation = spc.getInt("exposureCompensation", 0);
			LogUtil.e(" save ex is " + exposureCompensation);
			Message msg = handler.obtainMessage();
			msg.what = 10003;
			msg.arg1 = exposureCompensation;
			handler.sendMessage(msg);

		}

		public void quitLooper() {
			workHandler.getLooper().quit();
		}

	}
	
	/**
	 * Title bar with a flash toggle on its right button; exit returns diagnose data when present.
	 */
	private class TitleBarController extends CommonTitlePage {

		public TitleBarController(Activity context, View titleView) {
			super(context, titleView);

			setExitListener();
			mCommonTitle.setRightVisible(true);
			mCommonTitle.setRightImage(R.drawable.tcm_nav_flashlight_open);
			mCommonTitle.setRightClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The title button swaps the icon and persists the flash state through
					// saveFlashState.
					if (!flashOn) {
						flashOn = true;
						mCommonTitle.setRightImage(R.drawable.tcm_nav_flashlight_open);
						recordSurface.turnOn();
						recordSurface.saveFlashState(true);
					}
					else {
						recordSurface.turnOff();
						mCommonTitle.setRightImage(R.drawable.tcm_nav_flashlight_close);
						flashOn = false;
						recordSurface.saveFlashState(false);
					}
				}
			});

			flashView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The separate flash view toggles the same flashOn flag but neither updates
					// the title icon nor persists the state.
					if (!flashOn) {
						flashOn = true;
						recordSurface.turnOn();
					}
					else {
						recordSurface.turnOff();
						flashOn = false;
					}
				}
			});
		}

		@Override
		public void setTitleName(int strId) {
			super.setTitleName(strId);
		}

		@Override
		protected void exit() {
			// Result code 9 hands the current diagnose data back to the caller; without data the
			// screen closes with no result set.
			if(diagnoseData != null) {
				Intent intent = new Intent();
				intent.putExtra("diagnose_data", diagnoseData);
				TCMWaveformRecordActivity.this.setResult(9, intent);
			}
			TCMWaveformRecordActivity.this.finish();
		}
	}
}
