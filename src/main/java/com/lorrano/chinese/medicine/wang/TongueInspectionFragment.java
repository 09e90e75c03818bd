/*
 * Drives a tongue-photo screen through three stages held in ViewStubs: start, preview and upload
 * result, with shootState set to 1 for start and 203 for preview. A capture comes back from the
 * detect camera (request 1000) or a picker as a TongueData. A background decode posts it to a
 * main-thread Handler for display. Uploading chains two requests: the file upload yields a URL
 * (message 201), that URL is posted to the tongue evaluator, and the reply's title (message 203)
 * either opens the commit-check screen or finishes the activity. Failure paths hand the same
 * Handler to NetworkUtil.dispatchResponse, and messages 202 and -1000 show the error view.
 */
package com.lorrano.chinese.medicine.wang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.analytics.Analytics;
import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.TwoTextViewLayout;
import com.common.ui.dialog.WaitingDialog;
import com.common.ui.titlebar.TitleBar;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.bean.TongueData;
import com.rennevan.common.data.TCMFourDiagnoseCheckData;
import com.rennevan.common.dialog.TCMPhotoDialog;
import com.rennevan.common.network.TCMImageRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.webfragment.BaseFragment;
import com.lorrano.chinese.medicine.base.res.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 舌象信息录入
 */

public class TongueInspectionFragment extends BaseFragment {
    /**
     * reUploadButton lives in the upload-result stub and uploadButton in the preview stub, so each
     * stays null until its stub is first inflated.
     */
    protected Button reUploadButton, uploadButton;
    /**
     * Created in initHandler on the thread running onCreateView, so its messages are handled on
     * that thread's looper; the decode thread and the network listeners post here instead of
     * touching views directly.
     */
    private Handler handler;
    /**
     * URL from the last successful file upload; it is sent to the evaluator and passed to the
     * report screen by btnTcmResult, and stays empty until an upload succeeds.
     */
    private String uploadedUrl = "";
    protected TCMPhotoDialog photoDialog;
    private WaitingDialog uploadDialog;
    /**
     * 1 while the start stage shows and 203 while the preview stage shows; handleBackPressed acts
     * only on 203.
     */
    private int shootState = 1;
    /**
     * Stub references are kept after the first lookup because an inflated ViewStub leaves the
     * layout and its id is no longer found; calling setVisibility on the kept reference then shows
     * or hides the inflated view.
     */
    private ViewStub startShootStub, previewStub, uploadResultStub, stubPlaceholder, reShootStub;
    private View successView, errorView;
    private TextView successText;
    private TextView timeText;
    private ImageView exampleImage;
    private String prevLabel, backLabel, pixelsLabel;
    private TwoTextViewLayout takePhotoTimeLayout, cameraParamLayout;
    protected ImageView tongueImage1, tongueImage2, tongueShowImage1, tongueShowImage2;
    protected Button sariUploadButton;
    protected View moreView;

    protected TitleBar callback;
    /**
     * -1 means no user, and requestTongueResult then leaves userId out of the request body.
     */
    protected int userId = -1;
    /**
     * Set by message 203 after a result arrives, so the next onResume puts the screen back on the
     * start stage.
     */
    protected boolean needsReset = false;
    /**
     * Starts true and is set true again by startCameraDetect; when false, handleBackPressed
     * restores the start stage without relaunching the camera.
     */
    protected boolean resumeCamera = true;
    protected TongueZyDialog tipsDialog;
    protected TCMFourDiagnoseCheckData diagnoseData;
    /**
     * sourceId comes from the "id" argument, and 1000 makes a successful result finish the
     * activity; resultId is the "id" parsed from the evaluator reply and forwarded to commit
     * check.
     */
    protected int sourceId = 0, resultId = 0;
    /**
     * Raw "data" JSON string of the last evaluator reply, forwarded to commit check as the "data"
     * extra.
     */
    protected String resultData;

    /**
     * Current capture: imagePath feeds the preview and filePath is what the upload buttons send.
     * The object is replaced whole by restoreTongueData, the picker results and
     * FinishClickListener.
     */
    TongueData tongueData;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // rootView has to be set first because every stub and view lookup below goes through it.
        rootView = inflater.inflate(R.layout.frag_tcm_wang, container, false);
        prevLabel = getString(R.string.cameraPrev);
        backLabel = getString(R.string.cameraBack);
        pixelsLabel = getString(R.string.cameraPixels);
        showStartShootStub();
        // The handler must exist before restoreTongueData runs, because a restored capture starts
        // loadPreview, whose thread sends messages to it.
        initHandler();
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getInt("userId", -1);
            LogUtil.e("mUserId is " + userId);
            sourceId = arguments.getInt("id", 0);
            diagnoseData = (TCMFourDiagnoseCheckData) arguments.getParcelable("diagnose_data");
            // A "tongueData" parcel in the arguments opens the screen straight in the preview
            // stage; without one it stays on the start stage.
            restoreTongueData(arguments);
        }
        moreView = rootView.findViewById(R.id.tvMore);
        moreView.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void setCommonTitle(TitleBar callback) {
        this.callback = callback;
    }

    /**
     * Sets the title through the TitleBar given to setCommonTitle, and does nothing until one has
     * been given.
     */
    public void showHint(String name) {
        if (callback != null) {
            callback.setTitle(name);
        }
    }

    /**
     * Hides the re-shoot stub and shows the start stub, then records state 1. On first use it
     * inflates the stub and wires btnStartShoot.
     */
    private void showStartShootStub() {
        if (reShootStub != null) {
            reShootStub.setVisibility(View.GONE);
        }
        if (startShootStub != null) {
            startShootStub.setVisibility(View.VISIBLE);
        } else {
            // Inflating through VISIBLE has to come before the imgExample and btnStartShoot
            // lookups, since those views exist only in the inflated layout.
            startShootStub = (ViewStub) rootView.findViewById(R.id.stubStartShoot);
            startShootStub.setVisibility(View.VISIBLE);
            exampleImage = (ImageView) rootView.findViewById(R.id.imgExample);
            Button startButton = (Button) rootView.findViewById(R.id.btnStartShoot);
            startButton.setOnClickListener(this);
        }
        shootState = 1;
    }

    /**
     * Replaces tongueData with the bundle's "tongueData" parcel even when that is null; a null
     * parcel leaves the views unchanged because showDetectResult returns early.
     */
    public void restoreTongueData(Bundle bundle) {
        TongueData data = bundle.getParcelable("tongueData");
        tongueData = data;
        showDetectResult(tongueData);
    }

    /**
     * Switches to the preview stage and fills in the take time in two formats, the camera label
     * and the pixel count, then starts loading the image; it returns at once on null.
     */
    public void showDetectResult(TongueData data) {
        LogUtil.e(" mTCMDetectResultData is " + data);
        Log.e("phone", " setPhotoResult is " + data);
        if (data == null) {
            return;
        }
        showPreviewStage();
        LogUtil.e(" onActivityResult mFilePath path is " + data.filePath);
        LogUtil.e(" mConfidence path is " + data.confidence);
        takePhotoTimeLayout.setSecondText(Helper.long2DateString(data.takeTime, "yyyy年MM月dd日HH:mm:ss"));
        timeText.setText(Helper.long2DateString(data.takeTime));
        StringBuilder builder = new StringBuilder();
        // cameraFacing 0 selects prevLabel, and any other value selects backLabel.
        if (data.cameraFacing == 0) {
            builder.append(prevLabel);
        } else {
            builder.append(backLabel);
        }
        // The cast binds before the division, so the count is truncated to units of 10000: pixels
        // 12,000,000 gives "1200" followed by pixelsLabel.
        builder.append(" ").append((int) data.pixels / 10000).append(pixelsLabel);
        cameraParamLayout.setSecondText(builder.toString());
        loadPreview(data.imagePath);
    }

    /**
     * Shows the preview stage on the calling thread, then decodes on a new thread and hands the
     * results to the handler. Message 100 carries the path for tongueImage1, and message 105
     * carries a center crop for tongueImage2.
     */
    public void loadPreview(String path) {
        showPreviewStage();
        final String tongueImagePath = path;
        int screenWidth = getActivity().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels;
        Analytics.pageStart(getContext(), "tcmWangPreview");
        new Thread() {
            @Override
            public void run() {
                super.run();
                // The target box is the screen width by half the screen height.
                int width = getActivity().getResources().getDisplayMetrics().widthPixels;
                int height = (int) (getActivity().getResources().getDisplayMetrics().heightPixels * 0.5);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A bounds-only decode fills outWidth and outHeight without allocating pixels.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(tongueImagePath, options);
                options.inJustDecodeBounds = false;
                int pictureWidth = options.outWidth;
                int pictureHeight = options.outHeight;
                LogUtil.e(" picture w is " + pictureWidth + " picture h is " + pictureHeight);
                LogUtil.e(" width w is " + width + " height h is " + height);
                float ratio = 1;
                // When both sides are larger, the smaller ratio fits the whole picture into the
                // box: a 4000x3000 picture in a 1080x960 box gives 0.27 and 0.32, so the ratio is
                // 0.27 and the result is 1080x810. A picture that fits the box, or matches it
                // exactly on one side, keeps ratio 1.
                if (pictureWidth > width && pictureHeight > height) {//都大
                    float ratioHorizontal = width * 1.0F / pictureWidth;
                    float ratioVertical = height * 1.0F / pictureHeight;
                    ratio = ratioHorizontal > ratioVertical ? ratioVertical : ratioHorizontal;
                } else if (pictureWidth > width && pictureHeight < height) {//宽大于屏幕 高小于屏幕
                    ratio = width * 0.1F / pictureWidth;
                } else if (pictureWidth < width && pictureHeight > height) {//宽小于屏幕 高大
                    ratio = height * 0.1F / pictureHeight;
                }
                int w = (int) (pictureWidth * ratio);
                int h = (int) (pictureHeight * ratio);
                ScaledImage image = new ScaledImage();
                image.path = tongueImagePath;
                image.height = h;
                image.width = w;
                // This runs on the background thread, but the messages are handled on the
                // handler's thread, where views may be changed.
                Message message = handler.obtainMessage();
                message.what = 100;
                message.obj = image;
                handler.sendMessage(message);
                // tongueImage2 is set by showTongueCompare, which the preview stage reaches
                // through setupTongueCompare; if that never ran, no crop is decoded.
                if (tongueImage2 != null) {//左右对比
                    Bitmap decodeBitmap = decodeCenterRegion(tongueImagePath);

                    Message message1 = handler.obtainMessage();
                    message1.obj = decodeBitmap;
                    message1.what = 105;
                    handler.sendMessage(message1);
                }
            }
        }.start();
    }

    /**
     * Decodes the central half of the width and height and then doubles it: a 4000x3000 file gives
     * the rect (1000,750)-(3000,2250), a 2000x1500 region, scaled to 4000x3000. It returns null
     * when the region decoder cannot open the file.
     */
    private Bitmap decodeCenterRegion(String tongueImagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(tongueImagePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        options.inMutable = true;
        BitmapFactory.decodeStream(fileInputStream, null, options);
        int width = options.outWidth;
        int height = options.outHeight;
        options.inJustDecodeBounds = false;
        // With inBitmap null, decodeRegion allocates a new bitmap instead of reusing one.
        options.inBitmap = null;
        BitmapRegionDecoder bitmapRegionDecoder = null;
        try {
            bitmapRegionDecoder = BitmapRegionDecoder.newInstance(tongueImagePath, false);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        int rectWidth = width / 2;
        int rectHeight = height / 2;
        int centerLeft = (width - rectWidth) / 2;
        int centerTop = (height - rectHeight) / 2;
        Bitmap bitmap1 = bitmapRegionDecoder.decodeRegion(new Rect(centerLeft, centerTop, centerLeft + rectWidth, centerTop + rectHeight), options);

        // Because the matrix is not the identity, createBitmap returns a new bitmap, so the
        // cropped region can be recycled right afterwards.
        Matrix matrix = new Matrix();
        matrix.setScale(2, 2);
        Bitmap decodeBitmap = Bitmap.createBitmap(bitmap1, 0, 0, rectWidth, rectHeight, matrix, false);
        bitmap1.recycle();
        return decodeBitmap;
    }

    /**
     * The first call inflates the re-shoot and preview stubs, finds their views, wires their
     * buttons and runs the two hooks; later calls only show them. Every call then hides the upload
     * result stage and records state 203.
     */
    private void showPreviewStage() {
        LogUtil.e("stubStartShoot is " + startShootStub);
        if (startShootStub != null) {
            startShootStub.setVisibility(View.GONE);
        } else {
            startShootStub = (ViewStub) rootView.findViewById(R.id.stubStartShoot);
            startShootStub.setVisibility(View.GONE);
        }
        if (reShootStub == null) {
            reShootStub = (ViewStub) rootView.findViewById(R.id.stubReShoot);
            reShootStub.setVisibility(View.VISIBLE);
            previewStub = (ViewStub) rootView.findViewById(R.id.stubPrev);
            previewStub.setVisibility(View.VISIBLE);
            tongueView = (TCMTongueImageView) rootView.findViewById(R.id.imgTongue);
            cameraParamLayout = (TwoTextViewLayout) rootView.findViewById(R.id.tcmCameraParameter);
            takePhotoTimeLayout = (TwoTextViewLayout) rootView.findViewById(R.id.tcmTakePhotoTime);
            timeText = (TextView) rootView.findViewById(R.id.tvTime);

            // setupReShootViews runs after uploadButton is found but before its listener is set
            // and before setupTongueCompare, so an override can already adjust the button.
            Button reShootButton = (Button) rootView.findViewById(R.id.btnReShoot);
            reShootButton.setOnClickListener(this);
            uploadButton = (Button) rootView.findViewById(R.id.btnUpload);
            setupReShootViews();
            uploadButton.setOnClickListener(this);
            setupTongueCompare();
        } else {
            reShootStub.setVisibility(View.VISIBLE);
        }
        if (uploadResultStub != null) {
            uploadResultStub.setVisibility(View.GONE);
        }
        if (previewStub != null) {
            previewStub.setVisibility(View.VISIBLE);
        }
        if (stubPlaceholder != null) {
        }
        shootState = 203;
    }

    /**
     * Hook for subclasses; the base version always turns the side-by-side comparison layout on.
     */
    protected void setupTongueCompare() {
        showTongueCompare(true);
    }

    /**
     * With false it does nothing. With true it hides sdTongueImg, inflates the compare stub, finds
     * four images and two buttons, and sets the two sample drawables. It must run at most once,
     * since the stub id is no longer found after inflation.
     */
    protected void showTongueCompare(boolean state) {
        if (!state) {
            return;
        }
        View tongueShowLayout = rootView.findViewById(R.id.sdTongueImg);
        tongueShowLayout.setVisibility(View.GONE);
        ViewStub compareStub = (ViewStub) rootView.findViewById(R.id.stubTongueCompare);
        compareStub.setVisibility(View.VISIBLE);
        tongueImage1 = (ImageView) rootView.findViewById(R.id.imgTongue1);
        tongueImage2 = (ImageView) rootView.findViewById(R.id.imgTongue2);
        tongueShowImage1 = (ImageView) rootView.findViewById(R.id.imgTongueShow1);
        tongueShowImage2 = (ImageView) rootView.findViewById(R.id.imgTongueShow2);
        Button sariReShootButton = (Button) rootView.findViewById(R.id.btnSariWangReShoot);
        sariUploadButton = (Button) rootView.findViewById(R.id.btnSariUpload);
        sariReShootButton.setOnClickListener(this);
        sariUploadButton.setOnClickListener(this);
        if (tongueShowImage1 != null) {
            tongueShowImage1.setImageResource(R.drawable.sari_tong_pic);
        }
        if (tongueShowImage2 != null) {
            tongueShowImage2.setImageResource(R.drawable.sari_tong_pic1);
        }
    }

    /**
     * Inflates the result stub on first use, wires the report, re-shoot and re-upload buttons,
     * runs setupUploadResultViews, and hides the preview. Callers then choose between successView
     * and errorView. shootState is left unchanged.
     */
    private void showUploadResult() {
        if (uploadResultStub == null) {
            uploadResultStub = (ViewStub) rootView.findViewById(R.id.stubUploadResult);
            uploadResultStub.setVisibility(View.VISIBLE);
            successView = rootView.findViewById(R.id.liSuccess);
            errorView = rootView.findViewById(R.id.liError);
            successText = (TextView) rootView.findViewById(R.id.tvTongueSuccess);
            Button generateReportButton = (Button) rootView.findViewById(R.id.btnTcmResult);
            Button reShootButton = (Button) rootView.findViewById(R.id.btnTcmResultShoot);
            reUploadButton = (Button) rootView.findViewById(R.id.btnTCMReUpload);
            setupUploadResultViews();
            generateReportButton.setOnClickListener(this);
            reShootButton.setOnClickListener(this);
            reUploadButton.setOnClickListener(this);
        } else {
            uploadResultStub.setVisibility(View.VISIBLE);
        }
        if (previewStub != null) {
            previewStub.setVisibility(View.GONE);
        }
        if (stubPlaceholder != null) {
            previewStub.setVisibility(View.GONE);
        }
    }

    /**
     * Called from handler case 100, and skipped when the comparison layout was never inflated.
     */
    protected void loadTongueImage(String imagePath) {
        if (tongueImage1 != null) {
            TcmHelper.loadImageFile(getContext(), imagePath, tongueImage1);
        }
    }

    /**
     * Message codes are 100 for the preview path, 105 for the crop bitmap, 201 for the uploaded
     * URL that triggers the evaluator, 203 for the evaluator title, and 202 and -1000 for
     * failures. The code here never sends 202 or -1000 itself; failure paths pass this handler to
     * NetworkUtil.dispatchResponse.
     */
    public void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 100: {
                        ScaledImage data = (ScaledImage) msg.obj;
                        loadTongueImage(data.path);
                    }
                    break;
                    case 105:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        tongueImage2.setImageBitmap(bitmap);
                        break;

                    // Chains the second request, so the evaluator runs only after the upload has
                    // produced a URL.
                    case 201:
                        requestTongueResult((String) msg.obj);
                        break;
                    // Ends an upload round: it closes the waiting dialog, re-enables the upload
                    // buttons and sets needsReset so the next resume shows the start stage.
                    case 203: {
                        uploadDialog.closeDialog();
                        setButtonsEnabled(true);
                        needsReset = true;
                        Analytics.pageEnd(getContext(), "tcmWangPreview");

                        //从诊断来的流程直接 finish
                        if (sourceId == 1000) {
                            getActivity().finish();
                        } else {
                            // msg.obj is the evaluator title, or null if the reply could not be
                            // parsed.
                            openCommitCheck((String) msg.obj);
                        }
                    }
                    break;
                    // 202 and -1000 both switch to the result stage with the error view and
                    // re-enable re-upload; only -1000 also toasts msg.obj when it is a non-null
                    // String.
                    case 202:
                        setButtonsEnabled(true);
                        uploadDialog.closeDialog();
                        showUploadResult();
                        errorView.setVisibility(View.VISIBLE);
                        successView.setVisibility(View.GONE);
                        if (reUploadButton != null) {
                            reUploadButton.setEnabled(true);
                        }
                        break;
                    case -1000:
                        setButtonsEnabled(true);
                        uploadDialog.closeDialog();
                        showUploadResult();
                        if (reUploadButton != null) {
                            reUploadButton.setEnabled(true);
                        }
                        errorView.setVisibility(View.VISIBLE);
                        successView.setVisibility(View.GONE);
                        String error = (String) msg.obj;
                        if (error != null) {
                            CommonUtil.showToast(getActivity(), error);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Covers the upload buttons of both layouts; either one may be null if its stub was never
     * inflated.
     */
    protected void setButtonsEnabled(boolean enabled) {
        if (uploadButton != null) {
            uploadButton.setEnabled(enabled);
        }
        if (sariUploadButton != null) {
            sariUploadButton.setEnabled(enabled);
        }
    }

    /**
     * Returns true when it has consumed the back press. A "true" exitWangAct resource always
     * leaves back to the host, and otherwise only the preview state is handled: the state resets
     * to 1 and the preview timing ends.
     */
    public boolean handleBackPressed() {
        if (Boolean.parseBoolean(getResources().getString(R.string.exitWangAct))) {
            return false;
        }
        boolean result = false;
        if (shootState == 203) {
            shootState = 1;
            Analytics.pageEnd(getContext(), "tcmWangPreview");
            // Without a camera relaunch the start stage is restored at once. getString throws
            // IllegalStateException on a detached fragment, and catching it still lets the method
            // return true.
            if (!resumeCamera) {
                try {
                    startShootStub.setVisibility(View.VISIBLE);
                    reShootStub.setVisibility(View.GONE);
                    showHint(getString(R.string.smart_wang));
                } catch (IllegalStateException ise) {
                }
                return true;
            }
            if (resumeCamera)
                startCameraDetect();
            // With the camera relaunched, the swap back to the start stage is posted 1000 ms later
            // on the handler, after startCameraDetect has launched the camera activity.
            Runnable showPreviewRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        startShootStub.setVisibility(View.VISIBLE);
                        reShootStub.setVisibility(View.GONE);
                        showHint(getString(R.string.smart_wang));
                    } catch (IllegalStateException ise) {
                    }
                }
            };
            handler.postDelayed(showPreviewRunnable, 1000);
            result = true;
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e(" isBackClick is " + backClicked);
        // After a result has been delivered (needsReset set by message 203), coming back to this
        // screen shows the start stage and restores the default title.
        if (needsReset) {
            needsReset = false;
            startShootStub.setVisibility(View.VISIBLE);
            reShootStub.setVisibility(View.GONE);
            shootState = 1;
            showHint(getString(R.string.smart_wang));
        }
        // Paired with onPause to time the tcmWangFragment page.
        Analytics.pageStart(getContext(), "tcmWangFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.pageEnd(getContext(), "tcmWangFragment");
    }

    /**
     * Sends the title as "tongueData" together with resultId, diagnoseData and resultData. It
     * starts request 2001 through the activity, so the result reaches the host activity and the
     * 2001 branch here runs only if that activity forwards it.
     */
    protected void openCommitCheck(String imageData) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TCMWangCommitCheckActivity.class);
        intent.putExtra("tongueData", imageData);
        intent.putExtra("id", resultId);
        intent.putExtra("diagnose_data", diagnoseData);
        intent.putExtra("data", resultData);
        getActivity().startActivityForResult(intent, 2001);
        TcmHelper.applyActivityTransition(getActivity());
    }

    /**
     * First of the two chained requests: it uploads the file and, on success, sends message 201
     * with the returned URL.
     */
    final void uploadTongueImage(final String filePath) {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                LogUtil.e(" uploadFile is success is " + result.getJson().toString());
                // On code 0, "data" is a JSON string whose "url" becomes uploadedUrl. deleteOnExit
                // only marks the file for removal when the VM exits. A JSONException is printed,
                // and then no message is sent.
                if (result.getCode() == 0) {
                    String data = result.getString("data");
                    File file = new File(filePath);
                    file.deleteOnExit();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(data);
                        uploadedUrl = jsonObject.getString("url");
                        Message message = handler.obtainMessage();
                        message.what = 201;
                        message.obj = uploadedUrl;
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Non-zero codes and transport errors both go to NetworkUtil.dispatchResponse
                    // with this handler.
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
                LogUtil.e(" uploadFile is error is " + result.getJson().toString());
            }
        };
        String BASE_URL = ApiUrl.getBaseUrl() + "files/upload/tmps?sub=tongue";
        LogUtil.e(" uploadFile url is " + BASE_URL);
        TCMImageRequest request = new TCMImageRequest(getActivity(), BASE_URL, filePath, listener);
        request.startAsync();
    }

    /**
     * Closes whichever of the three dialogs exist and clears the four image views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadDialog != null) {
            uploadDialog.closeDialog();
        }
        if (photoDialog != null) {
            photoDialog.closeDialog();
        }
        if (tipsDialog != null) {
            tipsDialog.closeDialog();
        }
        recycleImage(tongueImage1);
        recycleImage(tongueImage2);
        recycleImage(tongueShowImage1);
        recycleImage(tongueShowImage2);
    }

    /**
     * Clears the image and recycles any bitmap that getDrawingCache returned; a null view or a
     * null cache is skipped.
     */
    protected void recycleImage(ImageView imageView) {
        if (imageView != null) {
            Bitmap bitmap = imageView.getDrawingCache();
            imageView.setImageBitmap(null);
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Used by the start and sari re-shoot buttons: it ends the preview timing, then relaunches the
     * camera.
     */
    protected void restartShoot() {
        Analytics.pageEnd(getContext(), "tcmWangPreview");
        startCameraDetect();
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Both upload buttons share one path. The waiting dialog is created once and reused, and
        // the clicked button stays disabled until a handler message re-enables it. This path needs
        // a tongueData with a filePath, as set by the camera or picker results.
        if (vid == R.id.btnUpload || vid == R.id.btnSariUpload) {
            if (uploadDialog == null) {
                uploadDialog = new WaitingDialog(getActivity());
            }
            uploadDialog.showDialog();
            v.setEnabled(false);
            uploadTongueImage(tongueData.filePath);
        } else if (R.id.btnStartShoot == vid || vid == R.id.btnSariWangReShoot) {
            restartShoot();
        } else if (R.id.btnTcmResult == vid) {
            // Opens the report screen through an implicit action limited to this app's package,
            // with uploadedUrl as "tongueFile"; that value is empty if no upload has succeeded.
            Intent intent = new Intent("com.rennevan.wang.smart.analyze.result");
            intent.setPackage(getActivity().getPackageName());
            intent.putExtra("tongueFile", uploadedUrl);
            startActivity(intent);
            TcmHelper.applyActivityTransition(getActivity());
        } else if (R.id.btnTcmResultShoot == vid) {
            errorView.setVisibility(View.GONE);
            startCameraDetect();
        } else if (R.id.btnReShoot == vid) {
            startCameraDetect();
        } else if (R.id.btnTCMReUpload == vid) {
            if (uploadDialog == null) {
                uploadDialog = new WaitingDialog(getActivity());
            }
            uploadDialog.showDialog();
            v.setEnabled(false);
            uploadTongueImage(tongueData.filePath);
        } else if (vid == R.id.tvMore) {
            // The tips dialog is created on the first click and reused afterwards.
            if (tipsDialog == null) {
                tipsDialog = new TongueZyDialog(getActivity());
            }
            tipsDialog.showDialog();
        }
    }

    /**
     * Targets the package that CommonUtil.getResolveinfo finds for the detect category, falling
     * back to this app's own package, and starts the tongue-detect action as request 1000 through
     * the activity.
     */
    public void startCameraDetect() {
        resumeCamera = true;
        String category = "com.rennevan.detect.category";
        ResolveInfo resolveinfo = CommonUtil.getResolveinfo(getActivity(), category);
        String pkg = getActivity().getPackageName();
        if (resolveinfo != null) {
            pkg = resolveinfo.activityInfo.packageName;
        }
        Intent intent = new Intent("com.ai.camera.tongue.detect");
        intent.setPackage(pkg);
        intent.putExtra("model_type", 0);
        getActivity().startActivityForResult(intent, 1000);
        TcmHelper.applyActivityTransition(getActivity());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("fragment requestCode is " + requestCode + " resultCode is " + resultCode);
        // Request 1000 with result 2000 carries the "tongueData" parcel in its extras, and
        // restoreTongueData turns it into the preview stage; other results for 1000 are ignored.
        if (1000 == requestCode) {
            if (resultCode == 2000) {
                if (photoDialog != null) {
                    photoDialog.closeDialog();
                }
                Bundle extras = data.getExtras();
                restoreTongueData(extras);
            }
        } else if (2001 == requestCode
                && 2001 == resultCode) {
            if (data != null) {
                diagnoseData = data.getParcelableExtra("diagnose_data");
            }
            startCameraDetect();
        } else {
            Log.e("wang", " wang fragment requestCode is " + requestCode + "  resultCode is " + resultCode);
            switch (requestCode) {
                // On an OK result, the dialog's own capture path becomes its image path and the
                // dialog is told the photo is done.
                case 5002:
                    if (resultCode == Activity.RESULT_OK) {
                        if (photoDialog != null) {
                            String filePath = photoDialog.getTakePicPath();
                            photoDialog.setImgFilePath(filePath);
                            photoDialog.takePhotoFinish();
                        }
                    }
                    break;
                case 5001:
                    if (photoDialog != null) {
                        photoDialog.closeDialog();
                    }
                    if (requestCode == 5003 && data != null) {
                        String selectPath = data.getStringExtra("extra_result_items");
                        if (photoDialog != null) {
                            photoDialog.setImgFilePath(selectPath);
                            photoDialog.takePhotoFinish();
                        }
                    } else if (resultCode == 1004 && data != null) {
                        String selectPath = data.getStringExtra("extra_result_items");
                        Log.e("wang", " selectPath is " + selectPath);
                        if (photoDialog != null) {
                            photoDialog.closeDialog();
                        }
                        tongueData = new TongueData();
                        tongueData.imagePath = selectPath;
                        tongueData.filePath = selectPath;
                        loadPreview(selectPath);
                    }
                    break;
                case 5003:
                    // Same handling as the 1004 result above, keyed here on result code 5003.
                    if (resultCode == 5003 && data != null) {
                        String selectPath = data.getStringExtra("extra_result_items");
                        if (photoDialog != null) {
                            photoDialog.closeDialog();
                        }
                        tongueData = new TongueData();
                        tongueData.imagePath = selectPath;
                        tongueData.filePath = selectPath;
                        loadPreview(selectPath);
                    }
                    break;
            }
        }
    }

    private boolean backClicked = false;

    /**
     * Overridable source of the user id added to the evaluator request.
     */
    protected int getUserId() {
        return userId;
    }

    /**
     * Second of the chained requests: it posts the uploaded URL to the tongue evaluator and sends
     * message 203 with the reply's title.
     */
    private void requestTongueResult(String imageUrl) {
        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                LogUtil.e(" getTongueResult is success is " + result.getJson().toString());
                // On code 0, message 203 is always sent. If "data" cannot be parsed, obj stays
                // null and resultId keeps its previous value.
                if (result.getCode() == 0) {
                    String data = result.getString("data");
                    Message message = handler.obtainMessage();
                    message.what = 203;
                    JSONObject jsonObject = null;
                    String title;
                    try {
                        jsonObject = new JSONObject(data);
                        resultData = data;
                        title = jsonObject.getString("title");
                        resultId = jsonObject.getInt("id");
                        message.obj = title;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handler.sendMessage(message);
                } else {
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
            }
        };

        // The body holds the tongue_image URL, the addSrc value from TcmHelper, and userId only
        // when it is not -1.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tongue_image", imageUrl);
            jsonObject.put("addSrc", TcmHelper.resolveAddSrc(getContext()));
            int userId = getUserId();
            if (userId != -1) {
                jsonObject.put("userId", userId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String BASE_URL = ApiUrl.getBaseUrl();
        // Evaluator endpoint with the timeout=30000 query, followed by fetchFzAi=true.
        BASE_URL += "diagnosis/evaluators/tongues?timeout=30000";
        if (BASE_URL.contains("test")) {
        }
        BASE_URL += "&fetchFzAi=true";
        LogUtil.e(" getTongueResult url is " + BASE_URL + " body is " + jsonObject.toString());
        TCMPostRequest request = new TCMPostRequest(getActivity(), BASE_URL, jsonObject.toString(), listener);
        request.startAsync();
    }

    /**
     * Sets result code 9 with diagnoseData only when every part reports finished, and otherwise
     * does nothing; it never calls finish itself.
     */
    public void finishWithResult() {
        if (diagnoseData != null && diagnoseData.isAllFinish()) {
            Intent intent = new Intent();
            intent.putExtra("diagnose_data", diagnoseData);
            getActivity().setResult(9, intent);
        }
    }

    /**
     * Empty hook, run once when the preview stub is first inflated.
     */
    protected void setupReShootViews() {
    }

    /**
     * Empty hook, run once when the upload result stub is first inflated, after its views are
     * found and before their listeners are set.
     */
    protected void setupUploadResultViews() {
    }

    private TCMTongueImageView tongueView;

    /**
     * Carries the decode result from the background thread to the handler in message 100.
     */
    private static class ScaledImage {
        String path;
        int width = 0, height = 0;
    }
}
