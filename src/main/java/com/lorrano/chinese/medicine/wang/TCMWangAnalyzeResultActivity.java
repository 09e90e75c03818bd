/*
 * Screen that shows the result of a tongue image analysis. handleIntent picks the request: type 1
 * posts a new evaluation for the given file path, and any other type fetches a stored result by
 * id; the local image is shown in the meantime. Responses reach onSuccess or onError and become
 * messages for the handler, which closes the loading dialog and fills the views through
 * showResult, showSuccess and showError. The result and error panels come from ViewStubs inflated
 * once and kept in fields. Image loads under a shared tag are paused, resumed and cancelled with
 * the activity lifecycle.
 */
package com.lorrano.chinese.medicine.wang;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.TwoTextViewLayout;
import com.common.ui.titlebar.TitleBar;
import com.common.util.BitmapUtil;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.lorrano.chinese.medicine.resource.wang.R;
import com.lorrano.chinese.medicine.wang.data.TCMWangTongueResultData;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMWangAnalyzeResultActivity extends TCMCommonActivity implements View.OnClickListener, ResponseListener {

	private String tongueFilePath = "";
	private TCMTongueImageView tongueImage;
	private int maxWidth = 100;
	private int maxHeight = 100;

	/**
	 * 1 means a new evaluation of tongueFilePath, and other values fetch a stored result, with 101
	 * selecting the rsp path. It also decides whether the red package panel appears.
	 */
	private int dataType = 0;
	private TextView timeText;
	private TextView docNumText;
	private ImageView statusImage;
	private TextView tipText;
	private Button reShootButton;
	private Button goHomeButton;

	private ViewStub redPackageStub;
	private WangCommonDialog redPackageDialog;
	private CommonDialog loadingDialog;
	private Handler handler;

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = createContentView();
		setContentView(view);
		myTitleOperator = new TitleOperator(this, view);
		myTitleOperator.setTitleText(getString(R.string.tongueAnalyzeResult));
		TitleBar titleBar = myTitleOperator.getCommonTitle();
		titleBar.setRightVisible(false);
		titleBar.setRightClickListener(this);
		titleBar.setRightText(getString(CommonUtil.getStringResId(this, "tcmHome")));

		loadingDialog = new CommonDialog(this);
		loadingDialog.setMessage(getString(R.string.tcmGetResultWait));

		int defaultMargin = CommonUtil.getDimenResId(this, "tcmMargin");
		maxWidth = getResources().getDimensionPixelSize(defaultMargin) * 10;
		maxHeight = maxWidth;
		tongueImage = (TCMTongueImageView) findViewById(R.id.imgExample);
		docNumText = (TextView) findViewById(R.id.tvDocNum);
		timeText = (TextView) findViewById(R.id.tvTime);
		statusImage = (ImageView) findViewById(R.id.imgPassStatus);

		// Links the status icon so that a TCMTongueImageView1 can reveal it once a drawable
		// arrives; the base class does nothing with it.
		tongueImage.setStatusImageView(statusImage);

		initHandler();

		handleIntent(getIntent());
		redPackageButtonId = CommonUtil.getIdResId(this, "btnGetRedPackage");
		titleRightId = CommonUtil.getIdResId(this, "btnTitleRight");

		checkText = (TextView) findViewById(R.id.tvCheck);

	}

	protected View createContentView() {
		return LayoutInflater.from(this).inflate(R.layout.act_wang_analyze_result, null);
	}

	private void initHandler() {
		// Built without a Looper argument during onCreate, so its messages are handled on the
		// thread that created it, where the views can be changed.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Every message dismisses the loading dialog first, whatever its what value.
				loadingDialog.closeDialog();
				switch (msg.what) {
				case 0:
					TCMWangTongueResultData resultData = (TCMWangTongueResultData) msg.obj;
					// An unfinished evaluation gets the unaudited icon and no result panel; the
					// poster, title and time below are set in both cases.
					if (resultData.mRspCompleted) {
						showResult(resultData.rspContent, resultData.mVerified);
					} else {
						statusImage.setImageResource(R.drawable.tcm_wang_icon_unaudited);
					}

					// The poster is loaded at the size the tongue view last measured, under the
					// tag that the lifecycle methods pause, resume and cancel.
					BitmapUtil.getImageBitmapByUrl(getApplication(), resultData.poster, tongueImage.getImageWidth(),
							tongueImage.getImageHeight(), tongueImage, "tcmWangTongueAnaylyze");
					docNumText.setText(resultData.title);
					timeText.setText(Helper.long2DateString(resultData.createdTime));
					break;
				// -1000 carries a String message, posted by handleSuccessResponse when the data
				// JSON fails to parse.
				case -1000:
					showError();
					CommonUtil.showToast(TCMWangAnalyzeResultActivity.this, (String) msg.obj);
					break;
				}
			};
		};

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {
		int id = 0;
		int rspId = 0;
		// Defaults to 1, so a missing intent or a missing extra starts a new evaluation.
		dataType = 1;
		if (intent != null) {
			tongueFilePath = intent.getStringExtra("tongueFile");
			dataType = intent.getIntExtra("tongueData", 1);
			id = intent.getIntExtra("id", 0);
			rspId = intent.getIntExtra("rspId", 0);
		}
		if (dataType == 1) {
			requestTongueEvaluation(tongueFilePath);
		} else {
			requestResultById(dataType, id, rspId);
		}

		// The local file is shown right away, apart from the request; getStringExtra returns null
		// when the extra is absent, hence the null check.
		if (tongueFilePath != null && tongueFilePath.length() != 0) {
			LogUtil.e("imgExample.getImageWidth() is " + tongueImage.getImageWidth() + "　imgExample.getImageHeight() is "
					+ tongueImage.getImageHeight());
			LogUtil.e("mFilePath is " + tongueFilePath);
			TcmHelper.loadImage(this, tongueFilePath, tongueImage.getImageWidth(), tongueImage.getImageHeight(), tongueImage);
		}

	}

	private ViewStub successStub;
	private TextView checkText;

	private void showSuccess() {

		checkText.setText(getString(R.string.tcmWangCheckSuccess));
		// A ViewStub can be inflated only once and leaves the hierarchy afterwards, so the stub
		// field acts as the inflated flag and the child views are looked up only on the first
		// call.
		if (successStub == null) {
			successStub = (ViewStub) findViewById(R.id.stubSuccess);
			successStub.setVisibility(View.VISIBLE);

			tongueResultLayout = (TwoTextViewLayout) findViewById(R.id.tcmTongueResult);
			tongueLayout = (TwoTextViewLayout) findViewById(R.id.tcmTongue);
			tongue1Layout = (TwoTextViewLayout) findViewById(R.id.tcmTongue1);
			tongue2Layout = (TwoTextViewLayout) findViewById(R.id.tcmTongue2);
			tongueResult1Layout = (TwoTextViewLayout) findViewById(R.id.tcmTongueResult1);
		}

	}

	private ViewStub errorStub;

	private void showError() {

		checkText.setText(getString(R.string.tcmWangCheckError));
		// Same one-time inflation as showSuccess; the re-shoot button gets a listener but is
		// hidden, leaving only the home button visible.
		if (errorStub == null) {
			errorStub = (ViewStub) findViewById(R.id.stubError);
			errorStub.setVisibility(View.VISIBLE);
			tipText = (TextView) findViewById(R.id.tvTip);
			reShootButton = (Button) findViewById(R.id.btnReShoot);
			goHomeButton = (Button) findViewById(R.id.btnGoToHome);
			goHomeButton.setOnClickListener(this);
			reShootButton.setOnClickListener(this);
			reShootButton.setVisibility(View.GONE);
		}
	}

	private void showRedPackage() {
		if (redPackageStub == null) {
			redPackageStub = (ViewStub) findViewById(R.id.stubRedPackage);
			redPackageStub.setVisibility(View.VISIBLE);
		}
	}

	private TwoTextViewLayout tongueResultLayout, tongueLayout, tongue1Layout, tongue2Layout, tongueResult1Layout;

	private int redPackageButtonId;
	private int titleRightId;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The title and red package ids are resolved by name in onCreate and compared here as
		// ints, while the re-shoot and home ids come from R.
		if (id == titleRightId) {
			finish();
		} else if (id == redPackageButtonId) {
			// Created on the first click and reused afterwards.
			if (redPackageDialog == null) {
				redPackageDialog = new WangCommonDialog(this);
			}

			redPackageDialog.showDialog();
		} else if (id == R.id.btnReShoot) {
			startTongueDetect();
		} else if (id == R.id.btnGoToHome) {

		}
	}

	private void openSmartFragment(android.os.Bundle extras) {
		// An implicit action limited to this app's package; fragment_style 6 is sent along with
		// any extras from the camera result.
		Intent intent = new Intent("com.lorrano.chinese.medicine.tcmSmart");
		intent.setPackage(getPackageName());
		intent.putExtra("fragment_style", 6);
		if (extras != null) {
			intent.putExtras(extras);
		}
		startActivity(intent);
	}

	private void handleSuccessResponse(JsonResult result) {
		LogUtil.e(" getResult success response is " + result.getJson().toString());
		// Code 0 means the payload's data string is parsed into TCMWangTongueResultData and sent
		// as what 0; other codes go to NetworkUtil together with the handler.
		if (result.getCode() == 0) {
			String responseData = result.getString("data");
			try {
				JSONObject dataJson = new JSONObject(responseData);
				TCMWangTongueResultData data = new TCMWangTongueResultData(dataJson);
				Message msg = handler.obtainMessage();
				msg.what = 0;
				msg.obj = data;
				handler.sendMessage(msg);
			} catch (JSONException e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(-1000, e.getMessage()));
			}

		} else {
			NetworkUtil.dispatchResponse(handler, result);
		}
	}

	private void showResult(String rspContent, boolean verified) {
		// An unverified result or null content gets the no-pass icon and the error panel.
		if (verified && rspContent != null) {
			boolean success = true;

			String tongueResult = "";
			String tongueResult1 = "";
			String tongueResult2 = "";
			String clinicalMeaning = "";
			String coatingTexture = "";
			try {
				LogUtil.e(" rspContent is " + rspContent);
				JSONObject json = new JSONObject(rspContent);
				getString(R.string.tcm_tongue_sesult);
				getString(R.string.tcm_tongue);
				getString(R.string.tcm_tongue);
				getString(R.string.tcm_tongue);
				Iterator<String> iter = json.keys();
				// Each known key fills one string; keys absent from the JSON leave that panel text
				// empty, and other keys are ignored.
				while (iter.hasNext()) {
					String key = iter.next();
					LogUtil.e(" key is " + key);
					if (key.equals("status")) {
						// 含有 status 字段时不显示识别结果
						success = false;
					} else if (key.equals("舌色")) {
						tongueResult = json.getString(key);
						LogUtil.e(" key is " + key + " tongueResult1 is " + tongueResult);
					} else if (key.equals("舌形")) {
						tongueResult2 = json.getString(key);
						LogUtil.e(" key is " + key + " tongueResult1 is " + tongueResult2);
					} else if (key.equals("临床意义")) {
						clinicalMeaning = json.getString(key);
					} else if (key.equals("苔色")) {
						tongueResult1 = json.getString(key);
					} else if (key.equals("苔质")) {
						coatingTexture = json.getString(key);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				success = false;
			}
			// Set for every verified result, even when parsing failed or a status key was present,
			// in which case no panel follows.
			statusImage.setImageResource(R.drawable.tcm_wang_icon_adopt);
			if (success) {
				// The red package panel appears only for new evaluations, not for stored results.
				if (dataType == 1) {
					showRedPackage();
				}
				// Must run before the setSecondText calls, because it looks up the layouts, which
				// stay null until the success stub is inflated.
				showSuccess();

				LogUtil.e(" tongueResult1 is " + tongueResult + " tongueResult2 is " + tongueResult2);

				// Mapping: 舌色 to tongueLayout, 舌形 to tongueResultLayout, 临床意义 to
				// tongueResult1Layout, 苔质 to tongue1Layout, 苔色 to tongue2Layout.
				tongueLayout.setSecondText(tongueResult);

				tongueResultLayout.setSecondText(tongueResult2);
				tongueResult1Layout.setSecondText(clinicalMeaning);
				tongue1Layout.setSecondText(coatingTexture);
				tongue2Layout.setSecondText(tongueResult1);
			}
		} else {
			statusImage.setImageResource(R.drawable.tcm_wang_icon_nopass);
			showError();
		}
	}

	private void handleErrorResponse(JsonResult result) {
		LogUtil.e(" error data is " + result.getJson().toString());
		NetworkUtil.dispatchResponse(handler, result);
	}

	/**
	 * Posts the age, gender and image path as JSON with a timeout query of 30000, and shows the
	 * loading dialog once the request starts.
	 */
	private void requestTongueEvaluation(String filePath) {
		JSONObject object = new JSONObject();
		try {
			int age = 27;
			object.put("age", age);
			object.put("gender", "male");
			object.put("tongue_image", filePath);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		String url = ApiUrl.getBaseUrl() + "diagnosis/evaluators/tongues?timeout=30000";
		new TCMPostRequest(this, url, object.toString(), this).startAsync();
		loadingDialog.showDialog();
	}

	private void requestResultById(int type, int id, int rspId) {

		int timeout = 30000;
		String url = ApiUrl.getBaseUrl() + "diagnosis/evaluators/" + id;
		// Example: id 7 gives evaluators/7?timeout=30000, while type 101 with rspId 42 gives
		// evaluators/rsp42?timeout=30000, with rspId appended directly after rsp.
		if (type == 101) {
			url = ApiUrl.getBaseUrl() + "diagnosis/evaluators/rsp" + rspId;
		}

		url = url + "?timeout=" + timeout;

		LogUtil.e(" getResultById url is " + url);
		new TCMGetRequest(this, url, this).startAsync();
		loadingDialog.showDialog();
	}

	@Override
	public void onSuccess(JsonResult result) {
		handleSuccessResponse(result);
	}

	@Override
	public void onError(JsonResult result) {
		handleErrorResponse(result);

	}

	/**
	 * 启动舌象识别
	 */
	public void startTongueDetect() {
		// Launches the camera screen in this package with request code 1000, which
		// onActivityResult checks for.
		Intent intent = new Intent("com.ai.camera.tongue.detect");
		intent.setPackage(getPackageName());
		String title = getString(Helper.getStringResId(this, getPackageName(), "tongue"));
		intent.putExtra("name", title);
		intent.putExtra("model_type", 0);
		startActivityForResult(intent, 1000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 2000 from that request forwards the camera extras to the smart screen
		// and closes this one; any other result leaves this screen open.
		if(requestCode == 1000 && resultCode == 2000){
			Bundle bundle = data.getExtras();
			openSmartFragment(bundle);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (loadingDialog != null) {
			loadingDialog.closeDialog();
		}
		// Cancels image loads under the same tag that the handler, onPause and onResume use.
		BitmapUtil.imageLoadCancelTag(getApplicationContext(), "tcmWangTongueAnaylyze");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Loads paused here are picked up again in onResume.
		BitmapUtil.imageLoadPauseTag(getApplicationContext(), "tcmWangTongueAnaylyze");
	};

	@Override
	public void onResume() {
		super.onResume();
		// 通知imageview开始接着加载图片
		BitmapUtil.imageLoadResumeTag(getApplicationContext(), "tcmWangTongueAnaylyze");
	};
}
