/*
 * Records a video of up to 60 seconds, showing the elapsed time and a progress bar, and returns
 * the file path to the caller when the user confirms. The superclass does the actual recording;
 * this class wraps startRecording and stopRecording with the timer, title and button states. The
 * first press of the record button starts at once, while later presses go through a confirmation
 * dialog whose callback deletes the earlier file and records again. CommonTimer reports each
 * second to timeChange, which stops recording when it reaches 60.
 */
package com.lorrano.chinese.medicine.qie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.ui.CommonTitlePage;
import com.common.util.CommonTimer;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.video.record.TCMRecordedActivity;
import com.lorrano.chinese.medicine.common.res.R;
import com.lorrano.chinese.medicine.qie.dialog.RePhotoDialog;

import java.io.File;

/**
 * Listens to the timer for elapsed seconds and to the re-record dialog for button presses.
 */
public class TCMVideoRecordActivity extends TCMRecordedActivity implements CommonTimer.OnTimeChangedListener, DialogClickListener {
	private TextView timeText;
	private ProgressBar progressBar;
	private CommonTimer timer;
	private RePhotoDialog stopDialog;
	private TitleBar titleBar;
	private ImageView backButton;
	private ImageView okButton;
	/**
	 * Distinguishes the first record press, which needs no confirmation, from later ones.
	 */
	private boolean firstPress = true;

	private boolean recording = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// 视频录制界面不要显示标题栏。
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// 获得时间显示文本框的引用
		timeText = (TextView) findViewById(R.id.tvTime);

		// 获得标题
		View top = findViewById(R.id.topTitle);

		// 初始化标题类
		titleBar = new TitleBar(this, top);
		// Starts with the "start record" title; startRecordingUi and stopRecording switch it back
		// and forth.
		titleBar.setTitleName(R.string.tcmVideoStartRecord);

		// 时间处理器
		timer = new CommonTimer();

		// 为时间处理器设置监听事件
		timer.setOnTimeChange(this);

	}

	@Override
	public void initLayout() {
		setContentView(R.layout.act_tcm_video_record1);

		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		// 返回键
		backButton = (ImageView) findViewById(R.id.imgBack);

		// 完成键
		okButton = (ImageView) findViewById(R.id.imgOk);

		backButton.setOnClickListener(this);

		okButton.setOnClickListener(this);

		// The maximum matches the 60-second limit in timeChange, so the progress value is simply
		// the elapsed seconds.
		progressBar.setMax(60);
		progressBar.setProgress(0);

	}

	@Override
	public void timeChange(int second) {
		// Formats the seconds as zero-padded mm:ss, for example 75 gives min 1 and sec 15, so the
		// text is "01:15".
		progressBar.setProgress(second);
		StringBuilder sb = new StringBuilder();
		int min = second / 60;
		int sec = second % 60;

		if (min >= 10) {
			sb.append(min);
		} else {
			sb.append(0).append(min);
		}
		sb.append(":");
		if (sec >= 10) {
			sb.append(sec);
		} else {
			sb.append(0).append(sec);
		}
		timeText.setText(sb.toString());
		// When the count reaches the 60 set as the progress maximum, recording stops
		// automatically.
		if (second == 60) {// 录制60s后的结束
			stopRecording();
		}
	}

	/**
	 * Does nothing when the superclass has no video path yet.
	 */
	private void deleteRecordFile() {
		String path = getVideoPath();
		if ((path == null) || (path.length() == 0)) {
			return;
		}
		File f = new File(path);
		// deleteOnExit only marks the file for removal when the VM terminates and does not delete
		// it now.
		f.deleteOnExit();
	}

	@Override
	public void onClick(int buttonNum) {
		// A dialog button code of 200 calls super.startRecording directly, so the firstPress check
		// in this class's override does not show the dialog again.
		if (buttonNum == 200) {
			deleteRecordFile();
			super.startRecording();
			startRecordingUi();
		}
	}

	@Override
	public void startRecording() {
		if (firstPress) {
			firstPress = false;
			super.startRecording();
			startRecordingUi();
		} else {
			// The dialog is created on first use and reused, and onDestroy closes it.
			if (stopDialog == null) {
				stopDialog = new RePhotoDialog(this);
				stopDialog.setDlgClickListener(this);
			}
			stopDialog.showDialog();
		}
	}

	/**
	 * Resets the display to zero, starts the timer and disables the OK button so that no partial
	 * recording can be returned.
	 */
	private void startRecordingUi() {
		timeText.setText("00:00");
		progressBar.setProgress(0);
		recording = true;
		timer.startTime();
		titleBar.setTitleName(R.string.tcmVideoRecording);

		// 更换录制按钮的显示图标
		showStopIcon(R.drawable.tcm_video_stop_record);
		// 录制过程中将完成按钮置为不可用
		okButton.setEnabled(false);

	}

	@Override
	public void stopRecording() {
		// The superclass stops first, then the timer, so no further timeChange ticks arrive after
		// recording has ended.
		super.stopRecording();
		// 停止计时
		if (timer != null) {

			timer.stopTime();

		}

		titleBar.setTitleName(R.string.tcmVideoStartRecord);

		// 录制完成后将完成按钮置为可用
		okButton.setEnabled(true);

		backButton.setEnabled(true);

	}

	/**
	 * Replaces the record button image with a bitmap decoded from the given drawable resource.
	 */
	private void showStopIcon(int pic) {
		Bitmap btp = recordButton.getDrawingCache();
		if ((btp != null) && btp.isRecycled()) {
			btp.recycle();
			btp = null;
		}
		btp = BitmapFactory.decodeResource(getResources(), pic);
		recordButton.setImageBitmap(btp);
	}

	// ------------------下面为内部类--------------------------------------------------

	private class TitleBar extends CommonTitlePage {

		/**
		 * The title's exit action finishes the activity.
		 */
		public TitleBar(Activity activity, View root) {
			super(activity, root);
			setExitListener();
			setRightBG(0);
		}

		@Override
		public void setTitleName(int resId) {
			super.setTitleName(resId);
		}

		@Override
		protected void exit() {
			TCMVideoRecordActivity.this.finish();
		}

	}

	// ------------------上面为内部类--------------------------------------------------
	// ------------------下面为覆写类--------------------------------------------------

	@Override
	public void onClick(View v) {

		// The superclass handles its own views before the back and OK buttons are routed here.
		super.onClick(v);
		int id = v.getId();
		// 返回键
		if (id == R.id.imgBack) {
			finish();
		}
		// 完成键
		else if (id == R.id.imgOk) {
			finishWithResult();
		}
	}

	private void finishWithResult() {

		// Notifies the inherited state listener with false before the result is built and the
		// activity finishes.
		stateListener.onToggle(false);
		Intent resultData = new Intent();
		// The caller receives the video path under "path" and a style of 1, with result code 100.
		resultData.putExtra("path", getVideoPath());
		resultData.putExtra("style", 1);

		this.setResult(100, resultData);
		this.finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (stopDialog != null) {
			stopDialog.closeDialog();
		}

		// Stopping the timer here prevents ticks from reaching views of a destroyed activity.
		if (timer != null) {
			timer.stopTime();
		}

		// recording is set in startRecordingUi and never cleared, so any started session queues its
		// file for deletion here.
		if (recording == true) {
			this.deleteRecordFile();
		}

	}
}
