/*
 * Record list for TCMDiagnoseWenData rows, built on DiagnoseRecordAdapter with its own item layout
 * and a holder that adds a logo view.
 */
package com.rennevan.diagnose.fourDiagnose.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseDataBase;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseWenData;
import com.rennevan.lib.base.R;

import java.util.List;

public class WenRecordAdapter extends DiagnoseRecordAdapter {

    public WenRecordAdapter(Context context, List<TCMDiagnoseDataBase> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        WenViewHolder wenHolder = (WenViewHolder) holder;

        // Each row is cast to TCMDiagnoseWenData, so the list must hold only that type.
        TCMDiagnoseWenData wenData = (TCMDiagnoseWenData) records.get(position);

        // Replaces the name the base class set from mRecordName with the record title.
        wenHolder.nameText.setText(wenData.title);
        wenHolder.timeText.setText(wenData.mRecordTime);
    }

    @Override
    public RecordViewHolder createItemHolder(ViewGroup parent, int viewtype) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.adapt_tcm_diagnose_wen_item, parent, false);

        return new WenViewHolder(view);
    }

    /**
     * Adds the logo view found in the wen item layout to the base holder's views.
     */
    private static class WenViewHolder extends RecordViewHolder {
        private ImageView logoView;

        public WenViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.imgLogo);
        }
    }
}
