/*
 * Record list for TCMDiagnoseTingData rows, built on DiagnoseRecordAdapter with its own item
 * layout and a holder that adds a logo view.
 */
package com.rennevan.diagnose.fourDiagnose.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseDataBase;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseTingData;
import com.rennevan.lib.base.R;

import java.util.List;

public class TingRecordAdapter extends DiagnoseRecordAdapter {

    public TingRecordAdapter(Context context, List<TCMDiagnoseDataBase> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        TingViewHolder tingHolder = (TingViewHolder) holder;

        // Each row is cast to TCMDiagnoseTingData, so the list must hold only that type.
        TCMDiagnoseTingData tingData = (TCMDiagnoseTingData) records.get(position);

        // Replaces the name the base class set from mRecordName with the record title.
        tingHolder.nameText.setText(tingData.title);
        tingHolder.timeText.setText(tingData.mRecordTime);
    }

    @Override
    public RecordViewHolder createItemHolder(ViewGroup parent, int viewtype) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.adapt_tcm_diagnose_ting_item1, parent, false);

        return new TingViewHolder(view);
    }


    /**
     * Adds the logo view found in the ting item layout to the base holder's views.
     */
    private static class TingViewHolder extends RecordViewHolder {
        private ImageView logoView;

        public TingViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.imgLogo);
        }
    }
}
