/*
 * Lists sound-diagnosis records by filling in the base list's hooks with sound views, adapter,
 * JSON parsing and endpoints. The constructor resolves the external sound-recording activity and
 * loads the empty-state texts; operKind keeps the base value. initViews inflates the stub and runs
 * the base initRecyclerView. Refreshes go through replaceData and later pages through appendData;
 * the action button launches the recorder, and a tapped row opens a playback screen in the
 * resolved package.
 */
package com.rennevan.diagnose.fourDiagnose;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.util.CommonUtil;
import com.rennevan.diagnose.fourDiagnose.adapter.DiagnoseRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.adapter.TingRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseTingData;
import com.rennevan.diagnose.fourDiagnose.view.CustomPullToRefreshRecyclerView;
import com.rennevan.diagnose.library.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SoundDiagnoseList extends DiagnoseListBase {

    public SoundDiagnoseList(Activity activity, View rootView) {
        super(activity, rootView);
        // Resolved here directly rather than through initCategory; an empty className afterwards
        // makes openSoundRecord show a toast.
        resolvePackage("com.rennevan.smart.diagnose.category.ting");
        emptyTitle = activity.getResources().getString(R.string.tcmNoTingData1);
        emptyMessage = activity.getResources().getString(R.string.tcmNoTingData);
    }


    @Override
    public DiagnoseRecordAdapter createAdapter() {
        adapter = new TingRecordAdapter(activity, dataList);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void initViews() {
        // The null check makes repeat calls do nothing; making the ViewStub visible inflates its
        // layout so the lookups below can find the views.
        if (stubView == null) {
            stubView = (ViewStub) rootView.findViewById(R.id.stubTing);
            stubView.setVisibility(View.VISIBLE);
            recyclerView = (CustomPullToRefreshRecyclerView) rootView.findViewById(R.id.listTingData);

            tipView = (TextView) rootView.findViewById(R.id.tvNoTingData);
            emptyTextView = (TextView) rootView.findViewById(R.id.tvNoTingData1);
            emptyLayout = rootView.findViewById(R.id.liNoTingData);
            actionButton = (TextView) rootView.findViewById(R.id.btnTingStartCollect);
            initRecyclerView();
        }
    }

    @Override
    public void replaceData(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // currentOffset is not zeroed here, so advanceOffset afterwards uses listData's offset
        // plus 10 when listData is set, or else currentOffset plus 10.
        clearData();
        int size = jsonArray.length();
        TCMDiagnoseTingData soundData;
        JSONObject jsonObject;
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                soundData = new TCMDiagnoseTingData(jsonObject);
                // Records flagged deleted and entries that throw JSONException are skipped, so
                // dataList can be shorter than jsonArray.
                if (!soundData.deleted) {
                    addData(soundData);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        advanceOffset();
    }

    @Override
    public void appendData(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // The offset is advanced before this page is parsed, by the same rule as in replaceData.
        advanceOffset();
        int size = jsonArray.length();
        JSONObject jsonObject;
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                TCMDiagnoseTingData appended = new TCMDiagnoseTingData(jsonObject);
                if (!appended.deleted) {
                    addData(appended);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActionClick() {
        openSoundRecord();
    }

    /**
     * Shows a toast when no activity matched the category. Otherwise it starts the resolved
     * activity for a result with the same request code it puts in the "id" extra.
     */
    private void openSoundRecord() {
        if (className.length() == 0) {
            CommonUtil.showToast(activity, activity.getString(R.string.tcmTingNoOpen));
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra("id", 1000);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public String buildListUrl() {
        String endPoint = ApiUrl.getBaseUrl() + "diagnosis/sounds/my";
        // buildPublicUrl adds offset, limit and the filter flags; operKind is not included.
        endPoint = buildPublicUrl(endPoint);
        return endPoint;
    }

    @Override
    protected String buildDetailUrl(int diagnoseId) {
        String endPoint = ApiUrl.getBaseUrl() + "diagnosis/sounds/" +
                diagnoseId;
        return endPoint;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (selectMode) {

        }
        // The cast holds because replaceData and appendData add only TCMDiagnoseTingData items.
        // The receiver reads the sound URL under "tongueFile" and the sound length under
        // "timeout", so these keys must match what it expects.
        TCMDiagnoseTingData soundData = (TCMDiagnoseTingData) dataList.get(position);
        Intent intent = new Intent("com.rennevan.sound.record.success");
        intent.setPackage(packageName);
        intent.putExtra("userId", userId);
        intent.putExtra("tongueFile", soundData.soundUrl);
        intent.putExtra("type", 1);
        intent.putExtra("createdTime", soundData.createdTime);
        intent.putExtra("title", soundData.title);
        intent.putExtra("timeout", soundData.soundLength);
        activity.startActivity(intent);
    }
}
