/*
 * Records one voice sample of at most 60 timer ticks and hands the file path to another screen of
 * the same app. onCreateView reads the user, record id and diagnosis data from the arguments, then
 * wires the views, an AudioRecorder, a CommonTimer and the dialogs. The record button, the timer
 * limit and the dialog callbacks all meet in startRecording and stopAndReset. stopAndReset always
 * goes on to saveAndReturn, which starts the result screen with the recorder's output path and
 * then clears that path. A second route uploads the file in two server requests and reports
 * through the Handler.
 */
package com.lorrano.chinese.medicine.ting;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.util.CommonTimer;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.common.network.TCMFileRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.webfragment.BaseFragment;
import com.lorrano.chinese.medicine.library.res.R;
import com.lorrano.chinese.medicine.ting.data.UploadSoundData;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives timer ticks, dialog clicks, long-press events and recorder callbacks, and all of them
 * act on the fields below.
 */
public class SoundRecordFragment extends BaseFragment implements CommonTimer.OnTimeChangedListener,
		DialogClickListener, LongPressView.LongPressListener, AudioRecorder.RecordListener {
	protected ImageView recordButton;
	private TCMTingRingProgressView progressView;
	protected AudioRecorder recorder;
	private TextView timeView;
	private CommonTimer timer;
	/**
	 * Set true only by toggleRecord and resumeOrStopUpload when they start a take; while it is
	 * true the back and OK buttons show stopTip instead of leaving.
	 */
	protected boolean isRecording = false;
	/**
	 * Id of the style button drawn in the theme colour; initStyleGroup compares each new selection
	 * against it.
	 */
	private int checkedStyle = R.id.rbYuYin;
	private String stopTip = "";
	private String clickStartText;
	private String clickOverText;
	// 1 表示录音, 0 表示上传
	private int recordState = 0;
	private TextView recordText;

	private CommonDialog loadingDialog;
	private ImageView settingButton;
	protected ConfirmDialog tipDialog;
    protected ReRecordDialog confirmDialog;

    protected TCMFourDiagnoseCheckData diagnoseData;
	protected ImageView backButton;

	protected ImageView okButton;
    private Handler handler;
    /**
     * Cleared by startRecording. While true, the record button starts at once; afterwards it first
     * asks through tipDialog.
     */
    protected boolean isFirstRecord = true;
    private String reRecordTip;
    private String uploadTip;

	protected int userId = -1;
	protected int id = 0;
	protected static Class<?> targetClass;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_tcm_ting1, container, false);
		Bundle bundle = getArguments();

		if (bundle != null) {
			userId = bundle.getInt("userId", -1);
			String param = bundle.getString("wenParam");
			Log.e("ting", " start sucess 1122 wen param is " + param + " userId is " + userId);

			bundle.getInt("reqTongueId", -1);
			id = bundle.getInt("id", 0);

			// May stay null. It is forwarded to the result screen and returned to the caller, and
			// onActivityResult can replace it.
			diagnoseData = bundle.getParcelable("diagnose_data");

			LogUtil.e("tcmFourDiagnoseCheckData is " + diagnoseData);
		}


		recordButton = (ImageView) rootView.findViewById(R.id.imgRecord);
		recordButton.setOnClickListener(this);
		settingButton = (ImageView) rootView.findViewById(R.id.imgSet);
		okButton = (ImageView) rootView.findViewById(R.id.imgOk);
		recordText = (TextView) rootView.findViewById(R.id.tvRecord);

		rootView.findViewById(R.id.frBack).setOnClickListener(this);

		stopTip = getResources().getString(R.string.tcmStopRecord);
		clickStartText = getResources().getString(R.string.tcmClickStart);
		clickOverText = getResources().getString(R.string.tcmClickOver);
		settingButton.setVisibility(View.GONE);
		okButton.setOnClickListener(this);
		progressView = (TCMTingRingProgressView) rootView.findViewById(R.id.tingRecordProgress);
		// Matches timeChange, which stops the take when the count reaches 60.
		progressView.setMaxCount(60);
		timeView = (TextView) rootView.findViewById(R.id.tvTime);
		backButton = (ImageView) rootView.findViewById(R.id.imgBack);
		backButton.setOnClickListener(this);

		recorder = new AudioRecorder();
		recorder.setListener(this);
		timer = new CommonTimer();
		timer.setOnTimeChange(this);
		initStyleGroup();

		reRecordTip = getString(R.string.tcmTingReRecord);
		uploadTip = getString(R.string.tcmTingUpload);
		// Its button presses come back to this fragment's onClick(int), which only reacts to index
		// 200.
		tipDialog = new ConfirmDialog(getActivity());
		tipDialog.setTip(reRecordTip);
		tipDialog.setDlgClickListener(this);

        initHandler();
		loadingDialog = new CommonDialog(getActivity());

		return rootView;
	}

	/**
	 * Builds the re-record dialog once and reuses it. Index 200 clears isRecording and hands the
	 * current file on; any other index goes back through toggleRecord.
	 */
	private void initConfirmDialog() {
		if (confirmDialog == null) {
			confirmDialog = new ReRecordDialog(getActivity());
			confirmDialog.setDlgClickListener(new DialogClickListener() {
				@Override
				public void onClick(int index) {
					if (index == 200) {
						isRecording = false;
						saveAndReturn();
					} else {
						toggleRecord();
					}
				}
			});
		}
	}

    protected void initHandler() {
        // Handles the messages posted by the upload callbacks, either directly or through
        // NetworkUtil.dispatchResponse, on the thread that ran onCreateView.
        handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
					// 200 is posted after the sound record is accepted. It opens the result screen
					// with the current path and then clears that path.
					case 200:
						loadingDialog.showDialog();
                        returnRecordResult(recorder.getOutputPath());
                        recorder.setOutputPath("");
						break;
					case -1000:
						loadingDialog.closeDialog();
						break;
				}
			}
		};
    }

    private void initStyleGroup() {
        RadioGroup styleGroup = (RadioGroup) rootView.findViewById(R.id.rgStyle);
        styleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.e(" onCheckedChanged index is " + checkedId);
                // checkedStyle is assigned only in this branch. Once it holds an id, choosing
                // another button recolours the remembered button and leaves checkedStyle as it
                // was.
                if (checkedStyle == -1 || checkedStyle == checkedId) {
                    checkedStyle = checkedId;
                    RadioButton button = (RadioButton) group.findViewById(checkedId);
                    Resources resources = getActivity().getResources();
                    button.setTextColor(resources.getColor(R.color.common_theme_color));
                } else {
                    RadioButton button = (RadioButton) group.findViewById(checkedStyle);
                    Resources resources = getActivity().getResources();
                    button.setTextColor(resources.getColor(R.color.tcm_commont_text_color3));
                }
            }
        });
    }

    /**
     * Refuses to leave while a take is running. Otherwise it returns result code 6 with
     * diagnoseData, when there is any, and finishes the activity.
     */
    protected void finishWithResult() {
		if (isRecording) {
			CommonUtil.showToast(getContext(), stopTip);
		} else {
			if (diagnoseData != null) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("diagnose_data", diagnoseData);
				getActivity().setResult(6, resultIntent);
			}

			getActivity().finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.imgRecord) {
			toggleRecord();
		} else if (id == R.id.imgBack) {//如果录音时退出，显示一个Toast提示，否则直接退出。
			finishWithResult();
		} else if (id == R.id.imgOk) {
			// Before any take the (empty) output path is handed on; a running take must be
			// stopped first.
			if (isFirstRecord) {
				saveAndReturn();
			} else {
				if (isRecording) {
					CommonUtil.showToast(getContext(), stopTip);
				} else {
					saveAndReturn();
				}
			}
		} else if (id == R.id.frBack) {
			finishWithResult();
		}
	}

	/**
	 * Clearing the path afterwards means the next startRecording finds it empty and does not
	 * delete the file that was just handed on.
	 */
	private void saveAndReturn() {
		returnRecordResult(recorder.getOutputPath());
		recorder.setOutputPath("");
	}
	/**
	 * recordState is set to 1 before the dialog is shown, so a confirm on tipDialog goes to
	 * resumeOrStopUpload and restarts recording instead of uploading.
	 */
	protected void toggleRecord() {
		if (!isRecording) {
			recordState = 1;
			if (isFirstRecord) {
				startRecording();
				isRecording = true;
			} else {
				tipDialog.setTip(reRecordTip);
				tipDialog.showDialog();
			}
		} else { //停止录音
			stopAndReset();
			isRecording = false;
		}
	}

	/**
	 * Launches, by action name, the screen that consumes the recording. putExtras(bundle) runs
	 * after the single extras, so any key the arguments also hold replaces the value set above.
	 * reqTongueId and wenParam are then taken from the activity's start intent.
	 */
	protected void returnRecordResult(String file) {
		Intent intent = new Intent();
		intent.setAction("com.rennevan.sound.record.success");
		intent.putExtra("tongueFile", file);
		intent.putExtra("userId", userId);
		intent.putExtra("id", id);
		intent.putExtra("diagnose_data", diagnoseData);
		Bundle bundle = getArguments();
		if (bundle != null) {
            Intent startIntent = getActivity().getIntent();
            String wenParam = startIntent.getStringExtra("wenParam");
            Log.e("ting", " start sucess wen param is " + wenParam);
            intent.putExtras(bundle);
			if (startIntent != null) {
				intent.putExtra("reqTongueId", startIntent.getIntExtra("reqTongueId", -1));
				intent.putExtra("wenParam", wenParam);
			}
		}

        // Limits the implicit intent to this app's own package, so only one of its activities can
        // receive the file path.
        intent.setPackage(getActivity().getPackageName());
		// Request code 3000 is the one onActivityResult checks for updated diagnosis data.
		getActivity().startActivityForResult(intent, 3000);
		TcmHelper.applyActivityTransition(getActivity());
		// For record id 1000 the host activity closes at once. Otherwise it stays open beneath the
		// result screen and can still receive onActivityResult.
		if (id == 1000) {
			getActivity().finish();
		}
	}

	@Override
	public void onLongPress() {
		startRecording();
	}

	@Override
	public void onRelease() {
		stopAndReset();
	}

	/**
	 * A path left from an earlier take that was never handed on is deleted before the recorder
	 * starts again.
	 */
	protected void startRecording() {
		String fileName = recorder.getOutputPath();
		if (fileName != null && fileName.length() != 0) {
			File file = new File(fileName);
			if (file.isFile() && file.exists()) {
				file.delete();
			}
		}
		isFirstRecord = false;
		// Resets the ring, the clock and the button to the running state before the timer and the
		// recorder start, so the first tick counts from zero.
		progressView.setCurrentCount(0);
		timeView.setText("00:00");
		recordText.setText(clickOverText);
		recordButton.setImageResource(R.drawable.tcm_listening_recording_click_stop);
		timer.startTime();
		recorder.start();
	}

	protected void stopRecording() {
		recorder.stop();
		recordText.setText(clickStartText);
		recordButton.setImageResource(R.drawable.tcm_listening_recording);
		timer.stopTime();
	}

	/**
	 * The stop that ends a take by button or by the 60-tick limit. It always goes on to hand the
	 * file to the result screen.
	 */
	protected void stopAndReset() {
		stopRecording();
		isRecording = false;
		saveAndReturn();
	}

	@Override
	public void onAmplitude(double value, long baseLine) {}

	@Override
	public void onSaved(String fileName) {
		LogUtil.e(" onStop audo file name is " + fileName);
	}

	@Override
	public void timeChange(int count) {
		progressView.setCurrentCount(count);
		StringBuilder builder = new StringBuilder();
		// Formats the tick count as mm:ss. For example, count 7 gives minute 0 and second 7, shown
		// as "00:07"; count 60 gives "01:00".
		int second = (int) (count % 60);
		int minute = count / 60;
		if (minute >= 10) {
			builder.append(minute);
		} else {
			builder.append(0).append(minute);
		}
		builder.append(":");
		if (second >= 10) {
			builder.append(second);
		} else {
			builder.append(0).append(second);
		}
		timeView.setText(builder.toString());
		// At the 60th tick the take stops by itself and is handed on, matching the ring's maximum.
		if (count == 60) {
			stopAndReset();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only a running take is stopped. A finished take was already stopped by stopAndReset.
		if (isRecording) {
			stopRecording();
		}
		tipDialog.closeDialog();
		loadingDialog.closeDialog();
	}

	@Override
	public void onClick(int index) {
		// Callback from tipDialog. Only index 200 continues; any other index dismisses without
		// action.
		if (index == 200){
			resumeOrStopUpload();
		}

	}

	protected void resumeOrStopUpload() {
		// recordState 0 sends the current file to the server behind the loading dialog;
		// recordState 1 starts a new take.
		if (recordState == 0) {
			loadingDialog.showDialog();
			uploadVoiceFile(recorder.getOutputPath());
		} else if (recordState == 1) {
			startRecording();
			isRecording = true;
			recordButton.setImageResource(R.drawable.tcm_listening_recording_stop);
		}
	}

	/**
	 * First of two requests: it uploads the raw file, reads data.url from the reply and passes
	 * that URL to uploadSoundData. An unparsable data field is only printed, and no second request
	 * is sent.
	 */
	private void uploadVoiceFile(final String file) {
		final ResponseListener listener = new ResponseListener() {
			@Override
			public void onSuccess(JsonResult json) {
				LogUtil.e(" NetworkResponse result is " + json.getJson().toString());
				int result = json.getCode();
				if (result == 0) {
					String data = json.getString("data");
					try {
						JSONObject object = new JSONObject(data);
						String fileUrl = object.getString("url");
						uploadSoundData(fileUrl);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					NetworkUtil.dispatchResponse(handler, json);
				}
			}

			@Override
			public void onError(JsonResult json) {
				NetworkUtil.dispatchResponse(handler, json);
			}
		};
		String url = ApiUrl.getBaseUrl() + "files/upload/tmps";

		LogUtil.e(" uploadFile url is " + url);
		new TCMFileRequest(getActivity(), url, file, listener).startAsync();
	}

	/**
	 * Second request: it posts the uploaded file's URL together with the source from TcmHelper. A
	 * zero code posts 200, which opens the result screen; other codes and errors go to
	 * NetworkUtil.dispatchResponse.
	 */
	private void uploadSoundData(final String url) {
		UploadSoundData data = new UploadSoundData();
		data.soundUrl = url;
		data.addSrc = TcmHelper.resolveAddSrc(getContext());
		data.setJsonData();

		ResponseListener listener = new ResponseListener() {
			@Override
			public void onSuccess(JsonResult json) {
				LogUtil.e(" uploadSound NetworkResponse result is " + json.getJson().toString());
				int result = json.getCode();
				if (result == 0) {
					handler.sendEmptyMessage(200);
				} else {
					NetworkUtil.dispatchResponse(handler, json);
				}
			}

			@Override
			public void onError(JsonResult json) {
				NetworkUtil.dispatchResponse(handler, json);
			}
		};
		String uploadUrl = ApiUrl.getBaseUrl() + "diagnosis/sounds";

		new TCMPostRequest(getActivity(), uploadUrl, data.toString(), listener).startAsync();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 7 from the screen opened with 3000 replaces diagnoseData, so
		// finishWithResult later returns the updated copy.
		if (requestCode == 3000 && resultCode == 7) {
			diagnoseData = data.getParcelableExtra("diagnose_data");
		}
	}
}
