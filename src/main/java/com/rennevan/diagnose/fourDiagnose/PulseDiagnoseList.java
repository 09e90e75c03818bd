/*
 * Lists pulse-diagnosis records by filling in the base list's hooks with pulse views, adapter,
 * JSON parsing and endpoints. The constructor sets operKind to 2, resolves the external
 * pulse-capture activity through initCategory and loads the empty-state texts. initViews inflates
 * the stub and then runs the base initRecyclerView. Refreshes go through replaceData and later
 * pages through appendData, and a tapped row opens a detail screen in the resolved package.
 */
package com.rennevan.diagnose.fourDiagnose;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.util.CommonUtil;
import com.rennevan.diagnose.fourDiagnose.adapter.DiagnoseRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.adapter.QieRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseQieData;
import com.rennevan.diagnose.fourDiagnose.view.CustomPullToRefreshRecyclerView;
import com.rennevan.diagnose.library.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PulseDiagnoseList extends DiagnoseListBase {

    public PulseDiagnoseList(Activity activity, View rootView) {
        super(activity, rootView);
        // Set after super, so it replaces the base default of 1.
        operKind = 2;
        // Called here because the base constructor does not call initCategory. It leaves className
        // empty when no activity matches the category.
        initCategory();
        emptyTitle = activity.getResources().getString(R.string.tcmNoQieData1);
        emptyMessage = activity.getResources().getString(R.string.tcmNoQieData);
    }

    @Override
    protected void initCategory() {
        resolvePackage("com.rennevan.smart.diagnose.category.qie.select");
    }

    @Override
    public DiagnoseRecordAdapter createAdapter() {
        adapter = new QieRecordAdapter(activity, dataList);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void onActionClick() {
        // With no resolved activity class, a toast is shown instead of launching anything.
        if (className.length() == 0) {
            CommonUtil.showToast(activity, activity.getString(R.string.tcmQieNoOpen));
            return;
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra("id", 1000);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public void initViews() {
        // The null check makes repeat calls do nothing. Making the ViewStub visible inflates its
        // layout, which has to happen before findViewById can find the views below.
        if (stubView == null) {
            stubView = (ViewStub) rootView.findViewById(R.id.stubQie);
            stubView.setVisibility(View.VISIBLE);
            recyclerView = (CustomPullToRefreshRecyclerView) rootView.findViewById(R.id.listQieData);
            tipView = (TextView) rootView.findViewById(R.id.tvNoQieData);
            emptyTextView = (TextView) rootView.findViewById(R.id.tvNoQieData1);
            emptyLayout = rootView.findViewById(R.id.liNoQieData);
            actionButton = (TextView) rootView.findViewById(R.id.btnQieStartCollect);
            initRecyclerView();
        }
    }

    @Override
    public void replaceData(JSONArray jsonArray) {
        if (jsonArray == null) {
            return;
        }
        // Zeroes the offset, clears the list, parses, then advances. Without listData the offset
        // ends at 10 after a refresh and reaches 20 after one appended page.
        resetOffset();
        clearData();
        int size = jsonArray.length();
        TCMDiagnoseQieData qieData;
        JSONObject jsonObject;
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                qieData = new TCMDiagnoseQieData(jsonObject);
                // Records flagged deleted and entries that throw JSONException are skipped, so
                // dataList can end up shorter than jsonArray.
                if (!qieData.deleted) {
                    addData(qieData);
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
        // The offset is advanced before parsing, from listData's offset when that is set.
        advanceOffset();
        int size = jsonArray.length();
        JSONObject jsonObject;
        for (int i = 0; i < size; i++) {
            try {
                jsonObject = jsonArray.getJSONObject(i);
                TCMDiagnoseQieData appended = new TCMDiagnoseQieData(jsonObject);
                if (!appended.deleted) {
                    addData(appended);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String buildListUrl() {
        String endPoint = ApiUrl.getBaseUrl() + "diagnosis/pulses/my";
        // Paging comes from buildPublicUrl, so operKind is not part of this URL.
        endPoint = buildPublicUrl(endPoint);
        return endPoint;
    }

    @Override
    protected String buildDetailUrl(int diagnoseId) {
        String endPoint = ApiUrl.getBaseUrl() + "diagnosis/pulses/" +
                diagnoseId;
        return endPoint;
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        if (selectMode) {

        }
        // The cast holds because replaceData and appendData add only TCMDiagnoseQieData items.
        TCMDiagnoseQieData qieData = (TCMDiagnoseQieData) dataList.get(position);

        // setPackage limits this implicit action to the package found by resolvePackage; the
        // record id is sent as an extra and type 1 with userId in a bundle.
        Intent intent = new Intent("com.rennevan.video.record.qie.record.detail");
        intent.putExtra("id", qieData.id);

        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("userId", userId);
        intent.putExtras(bundle);
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }
}
