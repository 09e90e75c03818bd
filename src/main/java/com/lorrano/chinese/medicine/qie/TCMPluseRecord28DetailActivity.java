/*
 * Opens an existing pulse record for editing. initData reads the record id from the intent,
 * fetchDetail loads the record and then its pulse info, and handleResponse fills the views and
 * re-selects the saved labels. The label text applied on load is held in selectedLabels and,
 * together with the side and finger flags, forms the baseline that isResultUnchanged compares
 * against. Saving skips the network when nothing changed and otherwise uploads with a PATCH to the
 * record's own URL. exitRequested decides whether a finished upload or a dismissed exit dialog
 * closes the screen or keeps it open for more edits.
 */
package com.lorrano.chinese.medicine.qie;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.util.BitmapUtil;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.common.network.TCMGetRequest;
import com.rennevan.common.network.TCMPatchRequest;
import com.lorrano.chinese.medicine.common.res.R;
import com.lorrano.chinese.medicine.qie.data.TCMPluse28ResultData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TCMPluseRecord28DetailActivity extends TCMPluseRecord28ResultActivity{

    /**
     * Title and creation time come from the detail response and are put on the views in the 200
     * case of handleResponse.
     */
    private String title = "";
    private long createdTime = 0L;
    /**
     * Baseline label text for change detection; it is refreshed after each successful save that
     * does not exit.
     */
    private String selectedLabels = "";
    /**
     * Raw JSON array text from the record's label28result field, parsed by applySelectedLabels.
     */
    private String resultLabel;

    /**
     * Set only when the user tries to leave with unsaved changes, and cleared when save starts an
     * upload from the screen itself.
     */
    private boolean exitRequested = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		myTitleOperator.setTitleText(getString(R.string.tcmPluseDetailTitle));
		// Replaces the parent's save message with the edit-success text.
		saveSuccessText = getString(R.string.tcmEditSuccess);
	}

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Both ids default to -1 when the extra is absent.
            userId = intent.getExtras().getInt("userId", -1);
            pulseId = intent.getIntExtra("id", -1);
        }
        // The wait dialog stays up until handleResponse closes it.
        tcmWaitDialog.showDialog();
        fetchDetail();
    }

    @Override
    protected void ensureExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ExitDialog(this);
            exitDialog.setDlgClickListener(this);
        }

    }

    @Override
    protected void save() {
        // An unchanged result takes the same path as a finished upload, so no request is sent.
        if (isResultUnchanged()) {
            onSubmitted();
        } else {
            exitRequested = false;
            tcmWaitDialog.showDialog();
            uploadResult();
        }
    }

    @Override
    protected void handleResponse(Message msg){
        tcmWaitDialog.closeDialog();
        switch (msg.what) {
            // For code -1000, msg.obj is cast to a message string and shown as a toast.
            case -1000:
                CommonUtil.showToast(getApplicationContext(), (String) msg.obj);
                break;
            case 200:
                titleView.setText(title);
                String dateString = Helper.long2DateString(createdTime);
                createTimeView.setText(dateString);
                JSONObject json = (JSONObject) msg.obj;
                fillPulseData(json);
                // The saved labels are applied last, after the title, date and pulse data are on
                // screen.
                applySelectedLabels(resultLabel);

                break;
        }
    }

    /**
     * check and select selecting labels
     * @param labels labels
     */
    protected void applySelectedLabels(String labels) {
        if (labels == null)
            return;
        JSONArray labelArry;
        try {
            labelArry = new JSONArray(labels);
            StringBuilder sb = new StringBuilder();
            int cpyindex = 0;
            // The first two entries are matched against the finger views only when the array holds
            // at least two; each view whose text equals either one is clicked and counted in
            // cpyindex.
            if (labelArry.length() >= 2) {
                String label1 = labelArry.getString(0);
                String label2 = labelArry.getString(1);
                for (int viewindex = 0; viewindex < layoutGroups.size(); viewindex ++) {
                    LayoutGroup group = layoutGroups.get(viewindex);
                    for (int i = 0; i < group.fingerViews.size(); ++i) {
                        TextView view = group.fingerViews.get(i);
                        String selText = view.getText().toString();
                        LogUtil.e(" select Text is " + selText + " label1 is " + label1
                            + " label2 is " + label2);
                        if (selText.equals(label1)) {
                            view.performClick();
                            ++cpyindex;
                        } else if (selText.equals(label2)) {
                            view.performClick();
                            ++cpyindex;
                        }
                    }
                }
                // Showing the saved side and finger is no change of the user's.
                sideChanged = fingerChanged = false;
            }
            int index;
            // Example: with four labels where both of the first two matched a view, cpyindex is 2
            // and only entries 2 and 3 are looked up here; if only one matched, entry 1 is looked
            // up as well. Labels missing from pulseIndexMap are skipped.
            for(index = cpyindex; index < labelArry.length(); index++) {
                Object label = labelArry.get(index);
                Integer indx = pulseIndexMap.get(label);
                if (indx == null) {
                    continue;
                }
                int position = indx;
                sb.append(label);
                LogUtil.e("index is " + position + " data is " + labelArry.get(index));
                TCMPluse28ResultData data = pulseDataList.get(position);
                if (data != null) {
                    data.mIsSelect = true;
                    adapter.setConflictsEnabled(data);
                }
            }
            // The baseline is the found labels concatenated with no separator.
            selectedLabels =sb.toString();

            String strTake = getResources().getString(R.string.tcmPluseTake);
            String takeLabels = adapter.getSelectedText();
            String take = strTake + takeLabels;
            Spannable word = new SpannableString(take);
            // Only the prefix gets the dark colour; the selected text after it keeps the view's
            // default colour.
            word.setSpan(new ForegroundColorSpan(Color.parseColor("#ff2c2c2c")), 0, strTake.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            editView.setText(word);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void loadImage(Context appContext1, String medicURL, ImageView targetView) {
        BitmapUtil.getImageBitmapByUrl(appContext1, medicURL, -1, targetView);
    }

    @Override
    protected View inflateContentView() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View v = inflater.inflate(R.layout.act_28result_pluse_detail, null);
        return v;
    }

    /**
     * Loads the record detail and then its pulse info.
     */
    protected void fetchDetail() {

        String url = ApiUrl.getBaseUrl() + "diagnosis/pulses/" + pulseId + "?reFetchRsp=0";
        ResponseListener lis = new ResponseListener() {

            @Override
            public void onSuccess(JsonResult jres) {
                int errorId = jres.getCode();
                if (errorId == 0) {
                    String retData = jres.getString("data");
                    LogUtil.e("getDetailData is " + retData);
                    JSONObject itemObj = null;
                    // Fields are read in order, so a missing key leaves that field and every later
                    // one at its previous value, yet fetchPulseInfo still runs.
                    try {
                        itemObj = new JSONObject(retData);
                        poster = itemObj.getString("poster");
                        picPath = poster;
                        mediaUrl = itemObj.getString("mediaUrl");
                        mediaLength = itemObj.getInt("mediaLength");
                        title = itemObj.getString("title");
                        createdTime = itemObj.getLong("createdTime");
                        resultLabel = itemObj.getString("label28result");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    fetchPulseInfo();
                } else {
                    // A non-zero code is passed to the handler in the same way as a network error.
                    NetworkUtil.dispatchResponse(handler, jres);
                }

            }

            @Override
            public void onError(JsonResult jres) {
                NetworkUtil.dispatchResponse(handler, jres);

            }

        };

        TCMGetRequest request = new TCMGetRequest(this, url, lis);
        request.startAsync();
    }

    @Override
    protected String getUploadUrl() {
        // Uploads go to the record path itself, without the query used when fetching.
        String url = ApiUrl.getBaseUrl() + "diagnosis/pulses/" + pulseId;
        return url;
    }

    @Override
    protected void postRequest(String url, String json, ResponseListener lis) {
        // PATCH sends the edited result to the existing record rather than creating a new one.
        TCMPatchRequest request = new TCMPatchRequest(this, url, json, lis);
        request.startAsync();
    }

    @Override
    public void onClick(int result) {
        // Code 200 from the exit dialog saves before leaving; any other code discards the edits,
        // closing the screen only if an exit was requested.
        if (result == 200) {
            tcmWaitDialog.showDialog();
            uploadResult();
        } else {
            if (exitRequested) {
                finish();
            }
        }
    }

    @Override
    protected void onSubmitted() {
        // Reached both after an upload and directly from save when nothing changed.
        if (exitRequested) {
            finish();
        } else {
            // update label strings.
            selectedLabels = adapter.getSelectedText();
            tcmWaitDialog.closeDialog();
        }
    }

    @Override
    public void activityExit() {
        // Leaving with unsaved changes asks first; exitRequested then makes onClick or onSubmitted
        // finish the screen.
        if (isResultUnchanged()) {
            finish();
        } else {
            exitRequested = true;
            ensureExitDialog();
            exitDialog.showDialog();
        }
    }

    private boolean isResultUnchanged() {
        // Any side or finger change counts as a change even if the label text is the same.
        if (fingerChanged || sideChanged) {
            return false;
        }
        // Without an adapter there is nothing to compare, so the result counts as unchanged.
        if (adapter == null)
            return true;
        String result = adapter.getSelectedText();
        LogUtil.e ("result is " + result + " strLabel28result is " + selectedLabels );
        if (result.equals(selectedLabels))
            return true;
        return false;
    }

    @Override
    protected boolean handleBackPress() {
        // This screen always reports the back press as not handled.
        return false;
    }

}
