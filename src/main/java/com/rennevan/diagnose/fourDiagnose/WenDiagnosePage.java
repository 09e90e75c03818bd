/*
 * Shows a paged list of "wen" question-answer records fetched from
 * "diagnosis/questionUserAnswers/my". Each JSON entry becomes a TCMDiagnoseWenData, and deleted
 * entries are skipped. Unlike the "wang" page, there is no verified filter. The action button
 * starts the resolved component for a new session, and a row click opens that record's detail
 * screen in the resolved package. Paging uses the inherited offset, which replaceData resets and
 * both loaders advance, together with this file's own query builder.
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
import com.rennevan.app.res.values.ResourceIds;
import com.rennevan.app.res.values.ResourceStrings;
import com.rennevan.diagnose.fourDiagnose.adapter.DiagnoseRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.adapter.WenRecordAdapter;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseWenData;
import com.rennevan.diagnose.fourDiagnose.view.CustomPullToRefreshRecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WenDiagnosePage extends DiagnoseListBase {

    public WenDiagnosePage(Activity context, View rootView) {
        super(context, rootView);
        // Resolves the package and class for the "wen" category. No operKind is set here, and the
        // list URL does not use one.
        initCategory();
        emptyTitle = context.getResources().getString(ResourceStrings.tcmNoWenData1);
        emptyMessage = context.getResources().getString(ResourceStrings.tcmNoWenData);
    }

    @Override
    protected void initCategory() {
        this.resolvePackage("com.rennevan.smart.diagnose.category.wen");
    }

    @Override
    public DiagnoseRecordAdapter createAdapter() {
        adapter = new WenRecordAdapter(activity, dataList);
        adapter.setItemClickListener(this);
        return adapter;
    }

    @Override
    public void initViews() {
        // Inflates the stub and looks up the views only on the first call.
        if (stubView == null) {
            stubView = (ViewStub) rootView.findViewById(ResourceIds.stubWen);
            stubView.setVisibility(View.VISIBLE);
            recyclerView = (CustomPullToRefreshRecyclerView) this.rootView.findViewById(ResourceIds.listWenData);
            tipView = (TextView) rootView.findViewById(ResourceIds.tvNoWenData);
            emptyTextView = (TextView) rootView.findViewById(ResourceIds.tvNoWenData1);
            emptyLayout = rootView.findViewById(ResourceIds.liNoWenData);
            actionButton = (TextView) rootView.findViewById(ResourceIds.btnWenStartCollect);
            initRecyclerView();
        }
    }

    @Override
    public void replaceData(JSONArray dataArray) {
        if (dataArray == null) {
            return;
        }
        // Resets the offset and then clears the list, so a replace always restarts paging from the
        // first page.
        resetOffset();
        clearData();
        int length = dataArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = dataArray.getJSONObject(i);
                TCMDiagnoseWenData data = new TCMDiagnoseWenData(itemJson);
                // Deleted records and malformed entries are skipped, and the rest of the page
                // still loads.
                if (data.deleted) {
                    continue;
                }
                addData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // After a replace, the offset points past the first page, ready for appendData.
        advanceOffset();
    }

    @Override
    public void appendData(JSONArray dataArray) {
        if (dataArray == null) {
            return;
        }
        // Advances the offset before parsing, even if no entry ends up added.
        advanceOffset();
        int length = dataArray.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject itemJson = dataArray.getJSONObject(i);
                TCMDiagnoseWenData data = new TCMDiagnoseWenData(itemJson);
                if (data.deleted) {
                    continue;
                }
                addData(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onActionClick() {

        // An empty className means no component was resolved, so the user gets a toast instead of
        // a launch.
        if (className.length() == 0) {
            CommonUtil.showToast(activity, activity.getString(ResourceStrings.tcmWenNoOpen));
            return;
        }
        // Starts the explicit component built from the resolved packageName and className. It
        // passes fragment_style 8 plus a bundle with id 1000, type 1 and the current userId, and
        // the result returns under request code 1000.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        intent.putExtra("fragment_style", 8);
        Bundle bundle = new Bundle();
        bundle.putInt("id", 1000);
        bundle.putInt("type", 1);
        bundle.putInt("userId",userId);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    public String buildListUrl() {
        return buildPublicUrl(ApiUrl.getBaseUrl() + "diagnosis/questionUserAnswers/my");
    }

    @Override
    protected String buildPublicUrl(String url) {
        // Replaces the inherited query building. For example, offset 0 and page size 20 give
        // "...my?offset=0&limit=20&deleted=false&appType=1".
        return url + "?" + "offset=" + getRequestOffset() + "&limit=" + getPageSize() + "&deleted=" + false + "&appType=" + 1;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        super.onItemClick(itemView, position);
        if (selectMode) {
        } else {
        }
        // Every row opens its detail screen, with no completion check. position must match
        // dataList's order.
        TCMDiagnoseWenData diagnoseData = (TCMDiagnoseWenData) dataList.get(position);
        Intent intent = new Intent("com.lorrano.chinese.medicine.wen.resultDetail");
        intent.putExtra("id", diagnoseData.id);
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("userId",userId);
        intent.putExtras(bundle);
        intent.setPackage(packageName);
        activity.startActivity(intent);
    }

    @Override
    protected String buildDetailUrl(int id) {
        // For example, id 7 gives the base URL plus "diagnosis/questionUserAnswers/7".
        return ApiUrl.getBaseUrl() + "diagnosis/questionUserAnswers/" + id;
    }
}
