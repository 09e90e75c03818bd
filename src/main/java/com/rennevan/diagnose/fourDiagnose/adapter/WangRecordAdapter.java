/*
 * Record list for TCMDiagnoseWangData rows; each base row gets a tongue thumbnail and a
 * check-status label. Images load under the tag "tcmDiagnoseWang", and the pause, resume and
 * cancel overrides act on every load carrying that tag. The verified flag from the base class
 * decides whether either status label appears.
 */
package com.rennevan.diagnose.fourDiagnose.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.util.BitmapUtil;
import com.common.util.LogUtil;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseDataBase;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseWangData;
import com.rennevan.lib.base.R;

import java.util.List;

public class WangRecordAdapter extends DiagnoseRecordAdapter {

    public WangRecordAdapter(Context context, List<TCMDiagnoseDataBase> data) {
        super(context, data);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        WangViewHolder wangHolder = (WangViewHolder) holder;

        // Each row is cast to TCMDiagnoseWangData, so the list must hold only that type.
        TCMDiagnoseWangData wangData = (TCMDiagnoseWangData) records.get(position);

        // nameText2 and timeText2 are looked up by the same ids as the base holder's fields, so
        // these calls replace the record name set by super with the title.
        wangHolder.nameText2.setText(wangData.title);
        wangHolder.timeText2.setText(wangData.mRecordTime);

        LogUtil.e(" mVerified is " + verified);
        // With verified on, exactly one label shows: checkText when mRspCompleted is true,
        // noCheckText otherwise. With verified off, both are hidden.
        if (verified) {
            if (wangData.mRspCompleted) {
                wangHolder.checkText.setVisibility(View.VISIBLE);
                wangHolder.noCheckText.setVisibility(View.GONE);
            } else {
                wangHolder.checkText.setVisibility(View.GONE);
                wangHolder.noCheckText.setVisibility(View.VISIBLE);
            }
        } else {
            wangHolder.checkText.setVisibility(View.GONE);
            wangHolder.noCheckText.setVisibility(View.GONE);
        }

        // Loads the tongue image into a thumbSize square under the shared tag, so the pause,
        // resume and cancel methods below cover it.
        BitmapUtil.getImageBitmapByUrl(mContext, wangData.tongueImageUrl, thumbSize, thumbSize,
                wangHolder.tongueView, "tcmDiagnoseWang");
    }

    @Override
    public RecordViewHolder createItemHolder(ViewGroup parent, int viewtype) {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        View view = inflater.inflate(R.layout.adapt_tcm_diagnose_wang_item, parent, false);

        return new WangViewHolder(view);
    }


    @Override
    public void pauseImageLoad() {
        BitmapUtil.imageLoadPauseTag(mContext, "tcmDiagnoseWang");
    }

    @Override
    public void resumeImageLoad() {
        BitmapUtil.imageLoadResumeTag(mContext, "tcmDiagnoseWang");
    }

    @Override
    public void cancelImageLoad() {
        BitmapUtil.imageLoadCancelTag(mContext, "tcmDiagnoseWang");
    }

    /**
     * Adds the tongue image and the two status labels to the base row views.
     */
    private static class WangViewHolder extends RecordViewHolder {
        private ImageView tongueView;
        private TextView nameText2;
        private TextView timeText2, noCheckText, checkText;

        public WangViewHolder(View itemView) {
            super(itemView);
            tongueView = (ImageView) itemView.findViewById(R.id.imgTongue);
            nameText2 = (TextView) itemView.findViewById(R.id.tvName);
            timeText2 = (TextView) itemView.findViewById(R.id.tvTime);
            noCheckText = (TextView) itemView.findViewById(R.id.tvNoCheck);
            checkText = (TextView) itemView.findViewById(R.id.tvCheck);

        }
    }
}
