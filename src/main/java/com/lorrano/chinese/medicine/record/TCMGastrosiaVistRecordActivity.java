/*
 * Fills the TCMRecordHistoryActivity hooks for the follow-up record list: the title, the paged
 * list URL, how one JSON item becomes a GastrosiaVistRecordData, and an adapter whose row tap
 * opens TCMGastrosiaVisitDetailActivity with the record's mId as extra "id".
 */
package com.lorrano.chinese.medicine.record;

import android.content.Intent;

import com.common.net.ApiUrl;
import com.lorrano.chinese.medicine.R;
import com.lorrano.chinese.medicine.adapter.HistoryRecordAdapter;
import com.lorrano.chinese.medicine.data.GastrosiaVistRecordData;
import com.lorrano.chinese.medicine.data.HistoryRecordData;
import com.rennevan.risk.assess.TCMGastrosiaVisitDetailActivity;

import org.json.JSONObject;

/**
 * 随访记录: the follow-up questionnaires; a row opens the follow-up detail page.
 */
public class TCMGastrosiaVistRecordActivity extends TCMRecordHistoryActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.tcmGastrosiaVistRecord);
    }

    @Override
    protected String getListUrl(int offset) {
        // Example: offset 20 gives the base URL plus
        // diagnosis/followups/my?offset=20&limit=10&deleted=false&appType=1; only offset changes
        // from page to page, and it comes from the base class.
        return ApiUrl.getBaseUrl() + "diagnosis/followups/my?offset=" + offset
                + "&limit=10&deleted=false&appType=1";
    }

    @Override
    protected HistoryRecordData createRecord(JSONObject json) {
        return new GastrosiaVistRecordData(json);
    }

    @Override
    protected HistoryRecordAdapter<HistoryRecordData> createAdapter() {
        // The anonymous adapter is built over the base class's records list, so it shows the same
        // list the base class fills.
        return new HistoryRecordAdapter<HistoryRecordData>(this, records) {
            @Override
            protected void startDetailActivity(HistoryRecordData recordData) {
                Intent intent = new Intent();
                intent.setClass(mContext, TCMGastrosiaVisitDetailActivity.class);
                intent.putExtra("id", recordData.mId);
                mContext.startActivity(intent);
            }
        };
    }
}
