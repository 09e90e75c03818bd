/*
 * Shows the outcome of a tongue-image submission. onCreate reads the document number, category
 * request id and an optional JSON result from the launching intent, then setupContent chooses
 * between a plain submitted screen and a detailed result screen. showResult parses the JSON and
 * falls back to the submitted screen unless the response content is non-empty and verified.
 * Otherwise it inflates the result stub, fills the date, document number and tongue image, and
 * hands the content to fillTongueDetails, which maps its keys onto five label rows. The home
 * button restarts the default diagnosis, the next button moves on to category 6, and exit returns
 * code 2001 with buildResultIntent.
 */
package com.lorrano.chinese.medicine.wang;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.ui.TwoTextViewLayout;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.activity.TCMCommonResultActivity;
import com.lorrano.chinese.medicine.base.res.R;
import com.lorrano.chinese.medicine.wang.data.TCMWangTongueResultData;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMWangCommitCheckActivity extends TCMCommonResultActivity implements View.OnClickListener {
    /**
     * JSON result text from the "data" extra. When null, setupContent shows only the submitted
     * screen and never parses anything.
     */
    protected String resultData;
    /**
     * These five rows are bound only after showResult inflates the result stub, so
     * fillTongueDetails must not run before that binding.
     */
    private TwoTextViewLayout tongueShapeLayout;
    private TwoTextViewLayout tongueColorLayout;
    private TwoTextViewLayout coatingLayout;
    private TwoTextViewLayout coatColorLayout;
    private TwoTextViewLayout clinicalMeaningLayout;
    /**
     * Replaced by the "tongueData" extra whenever an intent exists, and shown after the
     * tcmDocNumber label on either screen.
     */
    protected String docNumber = "";// the docNumber

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built first so that the TitleOperator and setupContent work on the same
        // inflated hierarchy. Subclasses can swap the layout through createContentView.
        View mainView = createContentView();
        setContentView(mainView);
        myTitleOperator = new TCMCommonActivity.TitleOperator(this, mainView);

        Intent intent = getIntent();
        if (intent != null) {
            // All three extras must be read before setupContent, which branches on resultData and
            // prints docNumber.
            docNumber = intent.getStringExtra("tongueData");
            categoryRequestId = intent.getIntExtra("id", -1);
            resultData = intent.getStringExtra("data");
        }

        setupContent(mainView);

        // The listener is registered only if the layout actually contains btnGoToHome.
        Button homeButton = (Button) findViewById(R.id.btnGoToHome);
        if (homeButton != null) {
            homeButton.setOnClickListener(this);
        }

        // 设置向闻部分的功能
        setupNextButton(6, this, getResources().getString(R.string.tcmStartTingCollect));
    }

    /**
     * 显示提交成功之后的结果
     * 
     * @param resultData 结果的json数据
     */
    protected void showResult(String resultData) {
        // If the text is not valid JSON, the exception is only printed, and neither stub is
        // inflated.
        try {
            JSONObject object = new JSONObject(resultData);

            TCMWangTongueResultData parseData = new TCMWangTongueResultData(object);
            String tongueImage = parseData.getTongueImage();

            LogUtil.e(" resultData is " + parseData.rspContent + " tongueImage is " + tongueImage);
            // Falls back to the plain screen if rspContent is null, empty, or not marked verified.
            // For example, verified data with an empty rspContent still shows only the submitted
            // screen.
            if (parseData.rspContent == null || parseData.rspContent.length() == 0 || !parseData.mVerified) {
                showCommitSuccess();
            } else {
                // Once a ViewStub is inflated it leaves the hierarchy, so a repeated call finds
                // null here, skips the view setup, and only calls onRspContent.
                ViewStub stub = (ViewStub) findViewById(R.id.stubCommitTongueResult);
                myTitleOperator.setTitleText(getString(R.string.smart_wang));
                if (stub != null) {
                    stub.setVisibility(View.VISIBLE);
                    tongueShapeLayout = (TwoTextViewLayout) findViewById(R.id.tcmTongueResult);
                    tongueColorLayout = (TwoTextViewLayout) findViewById(R.id.tcmTongue);
                    coatingLayout = (TwoTextViewLayout) findViewById(R.id.tcmTongue1);
                    coatColorLayout = (TwoTextViewLayout) findViewById(R.id.tcmTongue2);
                    clinicalMeaningLayout = (TwoTextViewLayout) findViewById(R.id.tcmTongueResult1);

                    TextView tvTongueTime = (TextView) findViewById(R.id.tvTongueTime);
                    tvTongueTime.setText(Helper.date2String());
                    TextView tvTongueDocNumber = (TextView) findViewById(R.id.tvTongueDocNumber1);
                    tvTongueDocNumber.setText(getResources().getString(R.string.tcmDocNumber) + docNumber);

                    ImageView imgTongue = (ImageView) findViewById(R.id.imgTongue);
                    // Image size is a fixed-height dimension by half the screen width. For
                    // example, a 1080-pixel-wide screen gives a 540-pixel width.
                    int height = getResources().getDimensionPixelSize(R.dimen.tongueImageSize);
                    int width = getResources().getDisplayMetrics().widthPixels / 2;
                    TcmHelper.loadImage(this, tongueImage, width, height, imgTongue);

                    fillTongueDetails(parseData.rspContent);
                }

                onRspContent(parseData.rspContent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onRspContent(String rspContent) {
    }

    /**
     * 填充舌诊类型的数据
     * 
     * @param rspContent 舌诊的数据
     */
    private void fillTongueDetails(String rspContent) {
        // canUse turns false when the content has a "status" key or cannot be parsed. In that case
        // no row is touched, and all five keep their layout state.
        boolean canUse = true;
        String tongueResult1 = "";
        String tongueResult2 = "";
        String clinicalMeaning = "";
        String coating = "";
        String coatColor = "";
        try {
            LogUtil.e(" rspContent is " + rspContent);
            JSONObject jsonObject = new JSONObject(rspContent);
            String tongueColorDefault = getString(R.string.tcm_tongue_sesult);
            String clinicalMeaningDefault = getString(R.string.tcm_tongue);
            String coatingDefault = getString(R.string.tcm_tongue);
            String coatColorDefault = getString(R.string.tcm_tongue);
            // Keys are visited in whatever order the JSONObject gives. Keys not listed below are
            // ignored.
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                LogUtil.e(" key is " + key);
                // "舌色" fills the tongue colour row and "舌形" fills the tongue shape row.
                if (key.equals("舌色")) {
                    tongueResult1 = jsonObject.getString(key);
                    LogUtil.e(" key is " + key + " tongueResult1 is " + tongueResult1);
                } else if (key.equals("舌形")) {
                    tongueResult2 = jsonObject.getString(key);
                    LogUtil.e(" key is " + key + " tongueResult1 is " + tongueResult2);
                } else if (key.equals("临床意义")) {
                    clinicalMeaning = jsonObject.getString(key);
                } else if (key.equals("status")) {
                    canUse = false;
                } else if (key.equals("苔质")) {
                    coating = jsonObject.getString(key);
                } else if (key.equals("苔色")) {
                    coatColor = jsonObject.getString(key);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A parse error part way through also discards the partial values.
            canUse = false;
        }

        // Each non-empty value becomes the row's second text, and an empty value hides the row.
        // For example, content holding only "舌色" shows the colour row and hides the other four.
        if (canUse) {
            LogUtil.e(" tongueResult1 is " + tongueResult1 + " tongueResult2 is " + tongueResult2);
            if (tongueResult1 != null && tongueResult1.length() > 0) {
                tongueColorLayout.setSecondText(tongueResult1);
            } else {
                tongueColorLayout.setVisibility(View.GONE);
            }
            if (tongueResult2 != null && tongueResult2.length() > 0) {
                tongueShapeLayout.setSecondText(tongueResult2);
            } else {
                tongueShapeLayout.setVisibility(View.GONE);
            }

            if (clinicalMeaning != null && clinicalMeaning.length() > 0) {
                clinicalMeaningLayout.setSecondText(clinicalMeaning);
            } else {
                clinicalMeaningLayout.setVisibility(View.GONE);
            }

            if (coating != null && coating.length() > 0) {
                coatingLayout.setSecondText(coating);
            } else {
                coatingLayout.setVisibility(View.GONE);
            }

            if (coatColor != null && coatColor.length() > 0) {
                coatColorLayout.setSecondText(coatColor);
            } else {
                coatColorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 提交成功之后的显示界面
     */
    private void showCommitSuccess() {
        // The title is set even when the stub has already been inflated, so repeat calls still
        // update it.
        myTitleOperator.setTitleText(getString(R.string.tcmCommitCheck1));
        ViewStub stub = (ViewStub) findViewById(R.id.stubCommitSuccess);
        if (stub != null) {
            stub.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tvTongueDocNumber))
                    .setText(getResources().getString(R.string.tcmDocNumber) + docNumber);
        }
    }

    /**
     * A non-null resultData can still end on the submitted screen if showResult finds the content
     * empty or unverified.
     */
    protected void setupContent(View parentView) {
        // 设置基本的内容

        if (resultData != null) {// 已经存在结果
            showResult(resultData);
        } else {
            showCommitSuccess();
        }
    }

    protected View createContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View contentView = inflater.inflate(R.layout.act_tongue_commit_result, null);
        return contentView;
    }

    @Override
    public void onClick(View v) {
        // btnStartNext is handled here because setupNextButton was given this activity as its
        // listener.
        int id = v.getId();
        if (id == R.id.btnGoToHome) {
            TcmHelper.startDefaultDiagnose(this);
        } else if (id == R.id.btnStartNext) {
            goToNextCategory(6);
        }
    }

    @Override
    public void activityExit() {
        // Result code 2001 carries buildResultIntent back to the caller before the activity
        // closes.
        setResult(2001, buildResultIntent());
        finish();
    }
}
