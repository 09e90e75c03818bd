/*
 * Shows a paged list of the user's saved records fetched from the server, with the endpoint, title
 * and row style chosen by recordStyle. onCreate builds the list and a RecordListHandler, shows the
 * wait dialog and loads offset 0. Answers come back through refreshData or loadMoreData, which
 * parse the JSON array into the shared records list before the base handler runs. A subclass can
 * change the title, URL, row type and adapter through the protected factory methods.
 */
package com.lorrano.chinese.medicine.record;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.net.ApiUrl;
import com.common.ui.refresh.RefreshAdapter;
import com.common.ui.refresh.RefreshListener;
import com.common.ui.refresh.XXPullToRefreshRecyclerView;
import com.common.util.Helper;
import com.common.util.json.JSONUtil;
import com.lorrano.chinese.medicine.R;
import com.lorrano.chinese.medicine.adapter.HistoryRecordAdapter;
import com.lorrano.chinese.medicine.data.HistoryRecordData;
import com.lorrano.chinese.medicine.view.CustomPullToRefreshRecyclerView;
import com.rennevan.common.activity.TCMCommonActivity;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.list.ListDataHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录: extra "history_record_key" 302 lists the four-diagnose diagnoses, 307 the risk
 * assessments. A row opens TCMHistoryRecordDetailActivity with the same key. Pull down reloads,
 * pull up fetches the next page of 10.
 */
public class TCMRecordHistoryActivity extends TCMCommonActivity implements RefreshListener<XXPullToRefreshRecyclerView> {

    /**
     * Any extra value other than 307 gets the diagnosis title and URL, so 302 and unknown values
     * behave alike.
     */
    protected int recordStyle = 302;
    protected CustomPullToRefreshRecyclerView recordList;
    protected TextView emptyText;
    /**
     * Shared with the adapter from createAdapter and filled by the handler callbacks; it is
     * cleared only when a first page arrives.
     */
    protected List<HistoryRecordData> records = new ArrayList<HistoryRecordData>();
    protected RecordListHandler listHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recordStyle = getIntent().getIntExtra("history_record_key", 302);

        View contentView = LayoutInflater.from(this).inflate(R.layout.act_tcm_record_history, null);
        setContentView(contentView);
        myTitleOperator = new TitleOperator(this, contentView);
        myTitleOperator.setTitleText(getTitleText());

        emptyText = (TextView) findViewById(R.id.tvHistoryNoData);
        recordList = (CustomPullToRefreshRecyclerView) findViewById(R.id.listHistoryRecord);
        recordList.setLayoutManager(1, 1);
        recordList.setOnRefreshListener(this);

        listHandler = new RecordListHandler(recordList);
        listHandler.setContext(this);
        // The adapter must exist before the first page arrives.
        listHandler.initData();

        // Shown only for the first load and closed by refreshData or showError. Pull-down reloads
        // don't show it, though refreshData still calls closeDialog.
        tcmWaitDialog = new CommonDialog(this);
        tcmWaitDialog.showDialog();
        listHandler.getListData(getListUrl(0));
    }

    protected String getTitleText() {
        if (recordStyle == 307) {
            return getString(R.string.tcmRiskAssessRecord);
        }
        return getString(R.string.tcmDiagnoseRecord);
    }

    /**
     * Example: getListUrl(20) with recordStyle 307 asks riskUserAnswers for offset=20&limit=10,
     * which is the third page.
     */
    protected String getListUrl(int offset) {
        if (recordStyle == 307) {
            return ApiUrl.getBaseUrl() + "diagnosis/riskUserAnswers/my?offset=" + offset
                    + "&limit=10&cateId=1&appType=1&status=1";
        }
        return ApiUrl.getBaseUrl() + "diagnosis/fourDiagnoses/my?offset=" + offset
                + "&limit=10&deleted=false&appType=1";
    }

    protected HistoryRecordData createRecord(JSONObject json) {
        return new RecordData(json);
    }

    protected HistoryRecordAdapter<HistoryRecordData> createAdapter() {
        HistoryRecordAdapter<HistoryRecordData> adapter = new HistoryRecordAdapter<HistoryRecordData>(this, records);
        adapter.setStyle(recordStyle);
        return adapter;
    }

    @Override
    public void onPullDownToRefresh(XXPullToRefreshRecyclerView refresh) {
        listHandler.getListData(getListUrl(0));
    }

    @Override
    public void onPullUpToRefresh(XXPullToRefreshRecyclerView refresh) {
        // One page of 10 past the handler's current offset: a getOffset() of 0 checks and requests
        // 10. canLoadMore decides from the handler's own state.
        int offset = listHandler.getOffset() + 10;
        if (listHandler.canLoadMore(offset)) {
            listHandler.getListData(getListUrl(offset));
        } else {
            // No request goes out here, so the pull-up indicator is ended at once instead of
            // waiting for an answer that never comes.
            recordList.onRefreshComplete();
        }
    }

    /**
     * msg.obj must be a JSONArray. An element that can't be read as an object is logged and
     * skipped, so a page of 10 with one bad entry adds 9 rows. An empty array adds nothing.
     */
    private void addRecords(Object obj) {
        JSONArray array = (JSONArray) obj;
        for (int i = 0; i < array.length(); i++) {
            try {
                records.add(createRecord(array.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 301 replaces the rows (first page), 302 appends the next page.
     */
    protected class RecordListHandler extends ListDataHandler {

        public RecordListHandler(XXPullToRefreshRecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected RefreshAdapter getAdapt() {
            return createAdapter();
        }

        @Override
        public void refreshData(Message msg) {
            tcmWaitDialog.closeDialog();
            // Clearing before adding makes a pull-down reload replace the rows instead of
            // duplicating them.
            records.clear();
            addRecords(msg.obj);
            // Updated only on first-page loads; appending a page never changes it.
            emptyText.setVisibility(records.size() == 0 ? View.VISIBLE : View.GONE);
            // The rows are already in records when the base handling runs.
            super.refreshData(msg);
        }

        @Override
        public void loadMoreData(Message msg) {
            addRecords(msg.obj);
            super.loadMoreData(msg);
        }

        @Override
        protected void showError(Message msg) {
            tcmWaitDialog.closeDialog();
            super.showError(msg);
        }
    }

    /**
     * A row of the list: title and creation time of the record.
     */
    private static class RecordData extends HistoryRecordData {
        /**
         * The defaults stay for any field the JSON fill leaves unset, giving a row with an empty
         * name and id 0.
         */
        public int id = 0;
        public String title = "";
        public long createdTime = 0;

        RecordData(JSONObject json) {
            // The base fields are copied only after the fill, so they get the parsed values.
            JSONUtil.getJson(getClass(), this, json);
            mRecordTime = Helper.long2DateString(createdTime);
            mRecordName = title;
            mId = id;
        }
    }
}
