/*
 * Shows a finished pulse-diagnosis record passed in the "data" extra: a document number, the
 * creation time, a picture loaded from a file and an analysis parsed from a JSON string. The
 * buttons lead either to the default diagnosis start or to the next collection step, and the next
 * step is identified by the same value 9 that is used to set up the button. When the activity is
 * destroyed, the picture file is deleted from storage.
 */
package com.lorrano.chinese.medicine.qie;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.BitmapUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.activity.TCMCommonResultActivity;
import com.lorrano.chinese.medicine.common.res.R;
import com.lorrano.chinese.medicine.qie.data.TCMQieResultData;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMVideoRecordResultActivity extends TCMCommonResultActivity implements View.OnClickListener {
	private TextView titleText;
	private TextView createTimeText;
	private ImageView resultImage;

	//脉诊
	private View pulseLayout;
	private TextView featureTitle;
	private TextView analysisText;
	private TextView featureText;

	/**
	 * Kept so that onDestroy can delete the shown picture file.
	 */
	private String picPath = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View contentView = createContentView();
		setContentView(contentView);

		// Uses the inflated root view so that the title operator finds its views inside this
		// layout.
		myTitleOperator = new TCMCommonActivity.TitleOperator(this, contentView);
		this.myTitleOperator.setTitleText(this.getString(R.string.tcmSmartQieTitle));

		titleText = (TextView) findViewById(R.id.tvTitle);
		createTimeText = (TextView) findViewById(R.id.tvCreateTime);
		resultImage = (ImageView) findViewById(R.id.imgResult);

		Intent intent = getIntent();
		if (intent != null) {
			// Only the intent is null-checked, so a missing "data" extra fails on the first field
			// access.
			TCMQieResultData result = intent.getParcelableExtra("data");

			String titleTxt = getResources().getString(R.string.tcmDocNumber);
			// Stored in the inherited field so that the superclass knows which request this result
			// belongs to.
			categoryRequestId = result.id;

			titleText.setText(titleTxt + result.title);

			String createTimeTxt = Helper.long2DateString(result.createdTime);
			createTimeText.setText(createTimeTxt);

			picPath =  result.picPath;
			LogUtil.e(" picPath is " + picPath);
			BitmapUtil.getImageBitmapByFile(this, picPath, resultImage);

			// A null rspContent leaves the pulse section hidden.
			this.showPulseResult(result.rspContent);
		}

		View homeButton = this.findViewById(R.id.btnGoToHome);
		if (homeButton != null) {
			homeButton.setOnClickListener(this);
		}

		// Uses 9 as the step value, the same value goToNextCategory receives in onClick.
		this.setupNextButton(9, this, getResources().getString(R.string.tcmStartWangCollect));
	}
	/**
	 * A non-empty "error" field replaces the analysis with the error text and hides the feature
	 * rows; otherwise "classify" fills the analysis and "feature" fills the feature text, and the
	 * feature rows are hidden only when "feature" is absent. For example, {"classify":"A"} shows
	 * "A" and hides the feature rows.
	 */
	private void showPulseResult(String content) {
		if (content != null) {
			try {

				// Malformed JSON throws here, before the section is made visible, so the outer
				// catch leaves it hidden.
				JSONObject jd = new JSONObject(content);
				pulseLayout = this.findViewById(R.id.stPluseResult);
				pulseLayout.setVisibility(View.VISIBLE);

				featureTitle = (TextView) this.findViewById(R.id.tvPluseFeature);
				analysisText = (TextView) this.findViewById(R.id.tvPluseAnalyzeResult);
				featureText = (TextView) this.findViewById(R.id.tvPluseFeatureText);
				String error = null;

				try {
					// A missing "error" key throws, leaving error null so that parsing continues
					// to the normal fields.
					error = jd.getString("error");
				} catch (JSONException e1) {

				}
				if (error != null && error.length() > 0) {
					analysisText.setText(error);
					featureTitle.setVisibility(View.GONE);
					featureText.setVisibility(View.GONE);

					return;
				}
				String classify = null;
				try {
					classify = jd.getString("classify");

					analysisText.setText(classify);
				} catch (JSONException e) {

				}

				try {
					String feature = jd.getString("feature");

					featureText.setText(feature);

					// Returning keeps the feature title and text visible.
					return;
				} catch (JSONException e) {

				}

				featureTitle.setVisibility(View.GONE);
				featureText.setVisibility(View.GONE);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}

		}
	}
	protected  View createContentView() {
		return LayoutInflater.from(this).inflate(R.layout.act_tcm_qie_record_result, null);
	}
	@Override

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnGoToHome) {
			TcmHelper.startDefaultDiagnose(this);
		//下一步
		} else if (id == R.id.btnStartNext) {
			goToNextCategory(9);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (picPath != null) {
			File f = new File(picPath);
			// File.delete removes the picture immediately, so the image file does not outlive this
			// screen.
			f.delete();
		}
	}
}
