/*
 * Shows a saved pulse record and lets the user tag it with one side, one finger position and any
 * number of pulse types, then posts those tags. onCreate wires the views and calls initData, which
 * reads the record from the intent and starts a GET for the pulse profile. The reply reaches the
 * main thread through handler and handleResponse, and fillPulseData then fills the tab labels and
 * the four-column grid. Saving runs through collectSelection and uploadResult, whose success calls
 * the onSubmitted hook. Back presses go to activityExit, which may open ExitDialog; its button ids
 * come back to onClick(int), which either uploads again or closes the screen.
 */
package com.lorrano.chinese.medicine.qie;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.ui.dialog.FullscreenDialog;
import com.common.ui.titlebar.TitleBar;
import com.common.util.BitmapUtil;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.common.TcmHelper;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.dialog.DeleteDialog;
import com.rennevan.common.dialog.DialogClickListener;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMPostRequest;
import com.rennevan.common.view.TCMPullToRefreshRecyclerView;
import com.lorrano.chinese.medicine.common.res.R;
import com.lorrano.chinese.medicine.qie.adapter.PluseResultAdapter;
import com.lorrano.chinese.medicine.qie.data.TCMPluse28ResultData;
import com.lorrano.chinese.medicine.qie.data.TCMQieResultData;
import com.lorrano.chinese.medicine.qie.data.UploadMediaData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements both click interfaces itself: View clicks handle the tabs and the picture button, and
 * onClick(int) receives ExitDialog's choices.
 */
public class TCMPluseRecord28ResultActivity extends TCMCommonActivity implements View.OnClickListener, DialogClickListener {
    protected TextView titleView;
    protected TextView createTimeView;
    private TextView lookPulseView;

    protected Handler handler;

    protected int userId;
    protected String picPath;
    protected TextView editView;
    private TCMPullToRefreshRecyclerView recyclerView;
    /**
     * Record passed in as the "data" extra; initData copies its media fields, id and picture path
     * into the fields below.
     */
    protected TCMQieResultData resultData;

    private TextView leftTab;
    private TextView rightTab;
    private TextView fingerTab;
    private TextView finger1Tab;

    protected PluseResultAdapter adapter;

    /**
     * Drawables for the selected and unselected tab; the selected one is paired with white text,
     * the other with the theme color.
     */
    private static final int selectedBackground = R.drawable.tcm_28pluse_item_select_bk;
    private static final int itemBackground = R.drawable.tcm_28pluse_item_bk;
    private static final int enableBackground = R.drawable.tcm_28pluse_enable_bk;

    private int whiteColor;
    private int themeColor;


    /**
     * Media details copied from the record in initData and sent back unchanged with every upload.
     */
    protected String poster = "";
    protected String mediaUrl = "";
    protected int mediaLength = 0;

    protected int pulseId = 0;

    private PulsePictureDialog lookPulseDialog;

    /**
     * Pulse types shown in the grid, in profile order after the layout labels; collectSelection
     * reads them back by their enabled and selected flags.
     */
    protected List<TCMPluse28ResultData> pulseDataList = new ArrayList<>();

    /**
     * Maps each pulse name to its position in pulseDataList and is handed to the adapter; a
     * repeated name keeps the last position.
     */
    protected Map<String, Integer> pulseIndexMap = new HashMap<>();

    // layout description
    private TextView layoutFingerView;
    private TextView layoutHandView;

    protected String saveSuccessText = "";

    /**
     * Set by save before the upload starts; handleBackPress uses it to choose between finishing
     * and the onSubmitted hook.
     */
    protected boolean submitting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // inflateContentView can be overridden, so every id looked up below must exist in whatever
        // layout it returns.
        View view = inflateContentView();
        setContentView(view);

        myTitleOperator = new TitleOperator(this, view);
        myTitleOperator.setTitleText(getString(R.string.tcmSmartQieTitle));
        myTitleOperator.setRightBG(0);

        saveSuccessText = getString(R.string.tcmSaveSuccess);

        TitleBar title = myTitleOperator.getCommonTitle();
        title.setRightVisible(true);
        title.setRightText(getString(R.string.save));
        // The title bar's right button is the save action.
        title.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        whiteColor = getResources().getColor(R.color.white);
        themeColor = getResources().getColor(R.color.common_theme_color);

        titleView = (TextView) findViewById(R.id.tvTitle);

        createTimeView = (TextView) findViewById(R.id.tvCreateTime);

        lookPulseView = (TextView) findViewById(R.id.tvLookPluse);

        recyclerView = (TCMPullToRefreshRecyclerView) findViewById(R.id.list28Pluse);

        editView = (TextView) findViewById(R.id.tvPluseEdit);

        // four tabs selection
        leftTab = (TextView) findViewById(R.id.tvLeft);
        rightTab = (TextView) findViewById(R.id.tvRight);

        fingerTab = (TextView) findViewById(R.id.tvFinger);
        finger1Tab = (TextView) findViewById(R.id.tvFinger1);

        layoutFingerView = (TextView) findViewById(R.id.tvLayoutFinger);
        layoutHandView = (TextView) findViewById(R.id.tvLayoutHand);

        // add click listener
        leftTab.setOnClickListener(this);
        rightTab.setOnClickListener(this);

        fingerTab.setOnClickListener(this);
        finger1Tab.setOnClickListener(this);

        // add to layouts

        LayoutGroup group1 = new LayoutGroup();
        group1.titleView = layoutFingerView;
        group1.fingerViews.add(fingerTab);
        group1.fingerViews.add(finger1Tab);

        LayoutGroup group2 = new LayoutGroup();
        group2.titleView = layoutHandView;
        group2.fingerViews.add(leftTab);
        group2.fingerViews.add(rightTab);

        layoutGroups.add(group1);
        layoutGroups.add(group2);


        lookPulseView.setOnClickListener(this);

        // Created before initData runs because initData shows it right away, and handleResponse
        // later closes it.
        tcmWaitDialog = new CommonDialog(this);

        createHandler();

        initData();
    }

    protected void save() {
        // The flag is set before the upload so that an empty selection inside uploadResult ends in
        // finish rather than onSubmitted.
        submitting = true;
        tcmWaitDialog.showDialog();
        uploadResult();
    }

    /**
     * Fills the title and time from the record, and keeps userId at -1 when that extra is absent.
     * It then shows the wait dialog and requests the pulse profile even if no intent data was
     * read.
     */
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            resultData = intent.getParcelableExtra("data");
            mediaLength = resultData.mediaLength;

            String docNumberName = getResources().getString(R.string.tcmDocNumber);
            poster = resultData.poster;
            mediaUrl = resultData.mediaUrl;
            pulseId = resultData.id;

            userId = intent.getIntExtra("userId", -1);
            titleView.setText(docNumberName + resultData.title);

            String createTime = Helper.long2DateString(resultData.createdTime);
            createTimeView.setText(createTime);

            picPath = resultData.picPath;

        }

        tcmWaitDialog.showDialog();
        fetchPulseInfo();
    }

    /**
     * Runs on the handler's thread for every message sent to it, so the wait dialog closes for any
     * code. -1000 carries a String shown as a toast, 200 carries the parsed profile, and any other
     * code only closes the dialog.
     */
    protected void handleResponse(Message msg) {
        tcmWaitDialog.closeDialog();

        final int statusCode = msg.what;
        switch (statusCode) {
            case -1000:
                String errorMessage = (String) msg.obj;
                CommonUtil.showToast(getApplicationContext(), errorMessage);
                break;

            case 200:
                JSONObject jsonObject = (JSONObject) msg.obj;
                fillPulseData(jsonObject);
                break;

            default:
                break;
        }
    }

    protected void createHandler() {
        // Handler() with no Looper binds to the thread that calls createHandler, here the main
        // thread from onCreate, so network callbacks can hand results to UI code through it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                handleResponse(msg);
            }
        };
    }

    /**
     * Requests the pulse profile. A reply with code 0 has its "data" string parsed and posted as
     * message 200; other codes and errors go to NetworkUtil.dispatchResponse with the same
     * handler.
     */
    protected void fetchPulseInfo() {
        String url = ApiUrl.getBaseUrl() + "info/sysinfo/codes/SYS_PULSES_PROFILE";
        LogUtil.e(" getPluseData url is " + url);

        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                if (result.getCode() == 0) {
                    String data = result.getString("data");
                    LogUtil.e("pluse 28 data is " + data);

                    // A parse failure is only printed and posts no message.
                    try {
                        JSONObject obj = new JSONObject(data);
                        Message msg = handler.obtainMessage();
                        msg.what = 200;
                        msg.obj = obj;

                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    LogUtil.e(" error msg is 11 " + result.getString("message"));
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                LogUtil.e(" error msg is " + result.getString("message"));
                NetworkUtil.dispatchResponse(handler, result);
            }
        };

        TCMGetRequest request = new TCMGetRequest(this, url, listener);
        request.startAsync();
    }

    /**
     * Pairs a heading view with its two choice tabs so that the profile's layout entries can be
     * written into them by index.
     */
    protected class LayoutGroup {
        TextView titleView;
        ArrayList<TextView> fingerViews = new ArrayList<>();
    }

    protected ArrayList<LayoutGroup> layoutGroups = new ArrayList<>();

    /**
     * Expects obj to hold a "value" string that is itself JSON with "all", "conflict" and "layout"
     * arrays. Example: a layout of two entries with two labels each gives layoutCount 4, so with
     * "all" = [a, b, c, d, P1, P2] only P1 and P2 become grid items, at index 0 and 1 in
     * pulseIndexMap. The grid is still set up if parsing throws, holding whatever was added before
     * the exception.
     */
    protected void fillPulseData(JSONObject obj) {
        try {
            String value = obj.getString("value");
            LogUtil.e("value data is " + value);

            obj = new JSONObject(value);

            // deal with pulse names

            JSONArray allOfPulse = obj.getJSONArray("all");
            JSONArray conflict = obj.getJSONArray("conflict");
            JSONArray layout = obj.getJSONArray("layout");
            int layoutCount = 0;

            if (layout != null) {
                for (int i = 0; i < layout.length(); i++) {
                    // obj is reused for each layout entry; the outer profile object is not needed
                    // once the three arrays are read.
                    obj = layout.getJSONObject(i);
                    String title = obj.getString("title");

                    LayoutGroup group = layoutGroups.get(i);
                    group.titleView.setText(title);

                    JSONArray data = obj.getJSONArray("data");

                    // set data
                    if (data != null) {
                        // Counts labels across all groups; this total is how many leading entries
                        // of "all" are skipped below.
                        layoutCount += data.length();
                        for (int j = 0; j < data.length(); j++) {
                            String text = data.getString(j);
                            group.fingerViews.get(j).setText(text);
                        }
                    }
                }
            }


            int length = allOfPulse.length();
            // the first entries are the layout items, the rest are the selectable pulses
            for (int i = layoutCount; i < length; i++) {
                // Every pulse receives the whole conflict array, which is then handled inside
                // TCMPluse28ResultData.
                TCMPluse28ResultData pluseResultData = new TCMPluse28ResultData(
                        allOfPulse.getString(i), conflict);

                // set index
                pulseIndexMap.put(allOfPulse.getString(i), i - layoutCount);
                pulseDataList.add(pluseResultData);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Four columns with vertical scrolling turned off, and pull-down refresh disabled below,
        // so the grid is shown as a fixed block.
        GridLayoutManager mLayoutManager = new GridLayoutManager(TCMPluseRecord28ResultActivity.this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        recyclerView.getRefreshableView().setLayoutManager(mLayoutManager);
        recyclerView.setPullDownRefreshEnable(false);

        // createAdapter is the overridable hook, and it also stores the adapter in the field.
        PluseResultAdapter adapter = createAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the adapter over the shared list and index map and gives it editView as its summary
     * view.
     */
    protected PluseResultAdapter createAdapter() {
        adapter = new PluseResultAdapter(this, pulseDataList, pulseIndexMap);
        adapter.setSummaryView(editView);

        return adapter;
    }

    protected View inflateContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.act_tcm_qie_record_28result, null);
        return view;
    }

    @Override
    public void onClick(View view) {
        // The picture button opens the dialog with picPath. Each tab branch keeps one tab of its
        // pair selected: tapping the tab that is already selected returns early; otherwise the
        // index and change flag are updated and the two tabs swap text color and background.
        final int id = view.getId();
        if (id == R.id.tvLookPluse) {
            // The dialog is created on the first tap and reused after that; show loads the image
            // before showDialog displays it.
            if (lookPulseDialog == null) {
                lookPulseDialog = new PulsePictureDialog(this);
            }

            lookPulseDialog.show(picPath);
            lookPulseDialog.showDialog();
        } else if (id == R.id.tvLeft) {
            if (sideIndex == 0) return;

            sideChanged = true;

            sideIndex = 0;
            leftTab.setTextColor(whiteColor);
            rightTab.setTextColor(themeColor);

            leftTab.setBackgroundResource(selectedBackground);
            rightTab.setBackgroundResource(itemBackground);
        } else if (id == R.id.tvRight) {
            if (sideIndex == 1) return;

            sideIndex = 1;

            sideChanged = true;

            rightTab.setTextColor(whiteColor);
            leftTab.setTextColor(themeColor);

            rightTab.setBackgroundResource(selectedBackground);
            leftTab.setBackgroundResource(itemBackground);
        } else if (id == R.id.tvFinger) {
            if (fingerIndex == 0) return;
            fingerChanged = true;

            fingerIndex = 0;
            fingerTab.setTextColor(whiteColor);
            finger1Tab.setTextColor(themeColor);

            fingerTab.setBackgroundResource(selectedBackground);
            finger1Tab.setBackgroundResource(itemBackground);
        } else if (id == R.id.tvFinger1) {
            if (fingerIndex == 1) return;
            fingerIndex = 1;
            fingerChanged = true;

            finger1Tab.setTextColor(whiteColor);
            fingerTab.setTextColor(themeColor);

            finger1Tab.setBackgroundResource(selectedBackground);
            fingerTab.setBackgroundResource(itemBackground);
        }
    }

    /**
     * Can be overridden so subclasses change how the record picture is loaded into the dialog.
     */
    protected void loadImage(Context context, String photoUrl, ImageView imageView) {
        BitmapUtil.getImageBitmapByFile(context, photoUrl, imageView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the wait dialog so it is not left showing after the activity is destroyed.
        tcmWaitDialog.closeDialog();
    }

    /**
     * Full-screen viewer for the record picture; tapping the close image dismisses it.
     */
    private class PulsePictureDialog extends FullscreenDialog implements View.OnClickListener {
        private ImageView pulseImage;
        private ImageView closeButton;
        private String pulseName;

        public PulsePictureDialog(Context context) {
            super(context);

            setContentView(createContentView());

            pulseImage = (ImageView) findViewById(R.id.imgPluse);
            closeButton = (ImageView) findViewById(R.id.imgClose);

            closeButton.setOnClickListener(this);
        }

        public void show(String picPath) {
            pulseName = picPath;
            loadImage(getContext(), pulseName, pulseImage);
        }

        protected View createContentView() {
            LayoutInflater inflate = LayoutInflater.from(getContext());
            return inflate.inflate(R.layout.dlg_result_layout, null);
        }

        @Override
        public void onClick(View v) {
            closeDialog();
        }
    }

    /**
     * The starting choices are the right side and the first finger tab; collectSelection reads
     * these indexes, not the look of the tabs.
     */
    private int sideIndex = 1;
    private int fingerIndex = 0;

    /**
     * Set the first time a tap switches a pair away from its current choice; nothing in this class
     * resets them.
     */
    protected boolean sideChanged = false;
    protected boolean fingerChanged = false;

    /**
     * Always returns true, so uploadResult stops. If a save is in progress the screen closes;
     * otherwise the onSubmitted hook runs.
     */
    protected boolean handleBackPress() {
        if (submitting) {
            finish();
        } else {
            onSubmitted();
        }

        return true;
    }

    /**
     * Hook for subclasses, called after a successful upload and from handleBackPress; it is empty
     * here.
     */
    protected void onSubmitted() {

    }

    /**
     * The result order is fixed: the chosen side label, the chosen finger label, then each pulse
     * that is both enabled and selected, in grid order. Example: right side, first finger and only
     * P2 selected gives [right text, finger text, P2 data]. The labels are the texts fillPulseData
     * wrote into the tabs.
     */
    protected JSONArray collectSelection() {
        JSONArray data = new JSONArray();
        // add four index
        if (sideIndex == 0) {
            data.put(leftTab.getText().toString());
        } else {
            data.put(rightTab.getText().toString());
        }

        if (fingerIndex == 0) {
            data.put(fingerTab.getText().toString());
        } else {
            data.put(finger1Tab.getText().toString());
        }

        int size = pulseDataList.size();
        for (int i = 0; i < size; i++) {
            TCMPluse28ResultData resultData = pulseDataList.get(i);

            if (resultData.mIsEnable && resultData.mIsSelect) {
                data.put(resultData.mPluseData);
            }
        }

        return data;
    }

    /**
     * Packs the selection and the record's media details into UploadMediaData and posts it. All
     * fields are set before setJsonData is called, and the object's toString() is used as the
     * request body.
     */
    protected void uploadResult() {
        JSONArray environ = collectSelection();
        if (environ.length() == 0) {
            if (handleBackPress()) {
                return;
            }
        }

        final UploadMediaData mUploadMediaData = new UploadMediaData();
        // -1 means no userId extra was given, so the field is left unset.
        if (userId != -1) {
            mUploadMediaData.userId = userId + "";
        }

        mUploadMediaData.label28result = environ;
        mUploadMediaData.mediaUrl = mediaUrl;
        mUploadMediaData.poster = poster;
        mUploadMediaData.mediaLength = mediaLength;
        mUploadMediaData.addSrc = TcmHelper.resolveAddSrc(this);
        mUploadMediaData.setJsonData();

        ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(JsonResult result) {
                // With code 0 the dialog, toast and onSubmitted are posted to the UI thread. Other
                // codes and errors go through NetworkUtil.dispatchResponse to handler.
                if (result.getCode() == 0) {
                    result.getString("data");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tcmWaitDialog.closeDialog();
                            CommonUtil.showToast(TCMPluseRecord28ResultActivity.this, saveSuccessText);
                            onSubmitted();
                        }
                    });
                } else {
                    NetworkUtil.dispatchResponse(handler, result);
                }
            }

            @Override
            public void onError(JsonResult result) {
                NetworkUtil.dispatchResponse(handler, result);
            }
        };

        LogUtil.e(" mUploadMediaData is " + mUploadMediaData.toString());
        String uploadUrl = getUploadUrl();
        postRequest(uploadUrl, mUploadMediaData.toString(), listener);
    }

    /**
     * Overridable endpoint, so subclasses can send the same body elsewhere.
     */
    protected String getUploadUrl() {
        return ApiUrl.getBaseUrl() + "diagnosis/pulses?fetchRsp=0";
    }

    /**
     * Overridable so subclasses can change how the POST is sent.
     */
    protected void postRequest(String url, String body, ResponseListener listener) {
        TCMPostRequest request = new TCMPostRequest(this, url, body, listener);
        request.startAsync();
    }

    protected ExitDialog exitDialog;

    /**
     * Creates the dialog once; the tip set here replaces the one its constructor sets, and this
     * activity receives its button ids.
     */
    protected void ensureExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
            exitDialog.setTip(getString(R.string.tcmUploadEdit));
            exitDialog.setDlgClickListener(this);
        }
    }

    @Override
    public void activityExit() {
        // first check data
        if (collectSelection().length() == 0) {
            finish();
        } else {
            ensureExitDialog();
            exitDialog.showDialog();
        }
    }

    @Override
    public void onClick(int id) {
        if (id == 200) {
            tcmWaitDialog.showDialog();
            uploadResult();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        activityExit();
    }

    /**
     * Yes/no dialog whose cancel path reports id 201 to the listener set by ensureExitDialog.
     */
    public class ExitDialog extends DeleteDialog {
        public ExitDialog(Context context) {
            super(context);

            setTip(getContext().getResources().getString(R.string.tcmSurePluseEdit));

            setBtnCancelText(getContext().getResources().getString(R.string.no));
            setBtnOkText(getContext().getResources().getString(R.string.yes));
        }

        @Override
        protected void onCancelClick() {
            if (mDlgClickListener != null) {
                mDlgClickListener.onClick(201);
            }
        }
    }
}
