/*
 * Shows a paged list of "wang" diagnosis records for the current user, with operKind 1 added to
 * the list query. replaceData and appendData parse each JSON entry into TCMDiagnoseWangData and
 * skip deleted entries. The rest go through addItem, whose filter depends on the shared verified
 * flag. That same flag is handed to the adapter in createAdapter, gates which rows open a result
 * screen in onItemClick, and is rewritten by setAdapterChecked. The constructor resolves the
 * target package before any intent is built, and the list views exist only after initViews has
 * inflated the stub.
 */
package com.rennevan.diagnose.fourDiagnose;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.util.CommonUtil;
import com.common.util.Helper;
import com.common.util.LogUtil;
import com.rennevan.app.res.values.ResourceIds;
import com.rennevan.app.res.values.ResourceStrings;
import com.rennevan.diagnose.fourDiagnose.adapter.DiagnoseRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.adapter.WangRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseWangData;
import com.rennevan.diagnose.fourDiagnose.view.CustomPullToRefreshRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WangDiagnosePage extends DiagnoseListBase {
    /**
     * Starts true, so until setAdapterChecked says otherwise every non-deleted record is listed
     * and every row is clickable.
     */
    private boolean verified = true;
    public WangDiagnosePage(Activity context, View rootView) {
        super(context, rootView);
        // Assigned before initCategory. buildListUrl adds getOperKind() to the list query.
        operKind = 1;
        initCategory();
        emptyTitle = context.getResources().getString(ResourceStrings.tcmNoWangData1);
        emptyMessage = context.getResources().getString(ResourceStrings.tcmNoWangData);
    }

    @Override
    protected void initCategory() {
        // Resolves the package and class for the "wang" category. onActionClick treats an empty
        // className as the feature not being available.
        this.resolvePackage("com.rennevan.smart.diagnose.category.wang");
    }


    @Override
    public DiagnoseRecordAdapter createAdapter() {
        adapter = new WangRecordAdapter(activity, dataList);
        adapter.setItemClickListener(this);
        LogUtil.e(" mVerified is " + verified);
        adapter.setVerified(verified);
        return adapter;
    }

    @Override
    public void initViews() {
        LogUtil.e(" mVerified is " + verified);
        // The null check inflates the stub and looks up the views only on the first call, so later
        // calls reuse the same views.
        if (stubView == null) {
            stubView = (ViewStub) rootView.findViewById(ResourceIds.stubWang);
            stubView.setVisibility(View.VISIBLE);
            recyclerView = (CustomPullToRefreshRecyclerView) this.rootView.findViewById(ResourceIds.listWangData);
            tipView = (TextView) rootView.findViewById(ResourceIds.tvNoWangData);
            emptyTextView = (TextView) rootView.findViewById(ResourceIds.tvNoWangData1);
            emptyLayout = rootView.findViewById(ResourceIds.liNoWangData);
            actionButton = (TextView) rootView.findViewById(ResourceIds.btnWangStartCollect);
            initRecyclerView();
        }
    }

    @Override
    public void replaceData(JSONArray dataArray) {
        if (dataArray == null) {
            return;
        }
        // A null array has already returned, leaving the current list and offset as they were.
        // Otherwise the old rows are dropped before the new page is added.
        clearData();
        int length = dataArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = dataArray.getJSONObject(i);
                TCMDiagnoseWangData data = new TCMDiagnoseWangData(itemJson);
                // Deleted records are skipped. A malformed entry throws JSONException, which is
                // printed and skipped, so the other entries still load.
                if (data.deleted) {
                    continue;
                }

                addItem(data);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Moves the offset once, after the page is loaded.
        advanceOffset();
    }

    // Without verification, completed records are only listed once verified
    public void addItem(TCMDiagnoseWangData data) {
        // Traced: with verified false, a completed but unverified record is dropped, while an
        // incomplete record is kept. With verified true, every record is kept.
        if (!verified) {
            if (data.mRspCompleted) {
                if (data.mVerified) {
                    addData(data);
                }
            } else {
                addData(data);
            }
        } else {
            addData(data);
        }
    }

    @Override
    public void appendData(JSONArray dataArray) {
        if (dataArray == null) {
            return;
        }
        // The offset moves before parsing, so it advances even if every entry is deleted or
        // malformed.
        advanceOffset();
        int length = dataArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = dataArray.getJSONObject(i);
                TCMDiagnoseWangData data = new TCMDiagnoseWangData(itemJson);
                if (data.deleted) {
                    continue;
                }
                addItem(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
    }

    @Override
    public void refreshDisplay() {
        super.refreshDisplay();
    }
    @Override
    public void refreshDisplayState() {
        super.refreshDisplay();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        super.onItemClick(itemView, position);
        if (selectMode) {

        } else {

        }
            // position indexes dataList directly, so it must match the adapter's row order. The
            // result screen opens only for completed records, or for any record while verified is
            // true.
            TCMDiagnoseWangData diagnoseData = (TCMDiagnoseWangData) dataList.get(position);
            if (diagnoseData.mRspCompleted || verified) {
                Intent intent = new Intent("com.rennevan.wang.smart.analyze.result");
                intent.putExtra("tongueFile", diagnoseData.tongueImageUrl);
                intent.putExtra("tongueData", 100);
                intent.putExtra("id", diagnoseData.id);
                intent.setPackage(packageName);
                activity.startActivity(intent);
            }
    }

    @Override
    public void onActionClick() {
        // With no resolved class, the user gets a toast and no camera is launched.
        if (className.length() == 0) {
            CommonUtil.showToast(activity, activity.getString(ResourceStrings.tcmWangNoOpen));
            return;
        }
        launchTongueCamera();
    }

    public void launchTongueCamera() {
        // Prefers the package of whatever resolves the detect category and falls back to the
        // resolved packageName. The result comes back under request code 1000.
        ResolveInfo ri = CommonUtil.getResolveinfo(activity, "com.rennevan.detect.category");
        String pkgName = packageName;
        if (ri != null) {
            pkgName = ri.activityInfo.packageName;
        }
        Intent intent = new Intent("com.ai.camera.tongue.detect");
        intent.setPackage(pkgName);
        intent.putExtra("name", activity.getString(Helper.getStringResId(activity, activity.getPackageName(), "tongue")));
        intent.putExtra("model_type", 0);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public String buildListUrl() {
        // The "&operKind=" suffix assumes buildUserUrl already returned a URL with a query string.
        return buildUserUrl(ApiUrl.getBaseUrl() + "diagnosis/evaluators/my") + "&operKind=" + getOperKind();
    }

    @Override
    public int getSelectedDiagnoseId()
    {
        // Returns -1 when nothing is selected.
        TCMDiagnoseWangData td = (TCMDiagnoseWangData)findSelectedItem();
        if(td != null)
        {
            return td.id;
        }
        return -1;
    }

    @Override
    public void setAdapterChecked(boolean checked) {
        // After the superclass handles the check, verified follows it, so later addItem filtering
        // and click gating use the new value.
        super.setAdapterChecked(checked);
        verified = checked;
    }

    @Override
    protected String buildDetailUrl(int id) {
        // For example, id 42 gives the base URL plus "diagnosis/evaluators/42".
        return ApiUrl.getBaseUrl() +"diagnosis/evaluators/"+ id;
    }
}
