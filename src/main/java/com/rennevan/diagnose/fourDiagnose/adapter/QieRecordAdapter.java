/*
 * Record list for TCMDiagnoseQieData rows, built on DiagnoseRecordAdapter with its own item layout
 * and a holder that adds logo and pulse image views.
 */
package com.rennevan.diagnose.fourDiagnose.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseDataBase;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseQieData;
import com.rennevan.lib.base.R;

import java.util.List;

public class QieRecordAdapter extends DiagnoseRecordAdapter {

    public QieRecordAdapter(Context context, List<TCMDiagnoseDataBase> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        QieViewHolder qieHolder = (QieViewHolder) holder;

        // Each row is cast to TCMDiagnoseQieData, so the list must hold only that type.
        TCMDiagnoseQieData qieData = (TCMDiagnoseQieData) records.get(position);

        // Replaces the name the base class set from mRecordName with the record title.
        qieHolder.nameText.setText(qieData.title);
        qieHolder.timeText.setText(qieData.mRecordTime);
    }

    @Override
    public RecordViewHolder createItemHolder(ViewGroup parent, int viewtype) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.adapt_tcm_diagnose_qie_item1, parent, false);

        return new QieViewHolder(view);
    }

    protected static class QieViewHolder extends RecordViewHolder {
        public ImageView pulseView;
        private ImageView logoView;

        public QieViewHolder(View itemView) {
            super(itemView);

            logoView = (ImageView) itemView.findViewById(R.id.imgLogo);

            // The pulse image is found by id in the inflated qie item layout.
            pulseView = (ImageView) root.findViewById(R.id.imgPluse);
        }
    }

}
