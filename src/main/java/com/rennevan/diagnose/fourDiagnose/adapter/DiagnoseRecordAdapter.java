/*
 * Base RecyclerView adapter for one step's record list. It binds name and time, wires clicks, and
 * handles selection so that picking one record clears the one picked before. Subclasses supply the
 * layout and holder through createItemHolder and bind their own fields after calling
 * super.onBindViewHolder. A tap on the check frame toggles selection and is reported through the
 * listener's onItemLongClick; a tap elsewhere on the row goes to onItemClick. A pending diagnose
 * id set from outside is toggled the next time its row binds in check mode.
 */
package com.rennevan.diagnose.fourDiagnose.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennevan.common.click.ItemClickAdapter;
import com.rennevan.common.click.ItemClickListener;
import com.rennevan.diagnose.fourDiagnose.data.TCMDiagnoseDataBase;
import com.rennevan.lib.base.R;

import java.util.List;

public abstract class DiagnoseRecordAdapter extends ItemClickAdapter implements View.OnClickListener {
    protected static class RecordViewHolder extends RecyclerView.ViewHolder {
        protected View root;
        public TextView nameText, timeText;

        protected View checkIcon;
        protected View checkFrame;
        protected ImageView selectIcon;

        /**
         * Set in onBindViewHolder and read by onClick to look up the tapped record.
         */
        protected int position;

        public RecordViewHolder(View itemView) {
            super(itemView);

            root = itemView;

            nameText = (TextView) root.findViewById(R.id.tvName);
            timeText = (TextView) root.findViewById(R.id.tvTime);

            checkIcon = root.findViewById(R.id.imgCheck);
            checkFrame = root.findViewById(R.id.frameCheck);
            selectIcon = (ImageView) root.findViewById(R.id.imgSelect);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    protected List<TCMDiagnoseDataBase> records;
    protected ItemClickListener itemClickListener;

    protected boolean checkMode = false; // 是否显示选择框
    /**
     * Read by subclasses; WangRecordAdapter shows check-status labels only when it is true.
     */
    protected boolean verified = false;

    /**
     * Last record passed to toggleSelect. Its flag and icon are cleared when a different record is
     * toggled.
     */
    protected TCMDiagnoseDataBase selectedRecord;
    /**
     * The view whose imgSelect icon is reset when another record is chosen. It is set on bind for
     * a selected record and on each toggle.
     */
    protected View selectedView;
    protected int selectedIconRes = R.drawable.tcm_history_btn_select;
    protected int unselectedIconRes = R.drawable.tcm_history_btn_no_select;

    public DiagnoseRecordAdapter(Context context, List<TCMDiagnoseDataBase> data) {
        mContext = context;
        records = data;

        // Square thumbnail edge in pixels, for subclasses that load images.
        thumbSize = context.getResources().getDimensionPixelSize(R.dimen.tcmImgSize);
    }

    @Override
    public int getItemCount() {
        if (records != null) {
            return records.size();
        }

        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TCMDiagnoseDataBase diagnoseData = records.get(position);
        RecordViewHolder recordHolder = (RecordViewHolder) holder;
        recordHolder.position = position;

        recordHolder.nameText.setText(diagnoseData.mRecordName);
        recordHolder.timeText.setText(diagnoseData.mRecordTime);

        // The holder is stored as the tag of both the row and the check frame, so onClick can
        // recover it from either view.
        recordHolder.root.setTag(recordHolder);
        recordHolder.root.setOnClickListener(this);

        recordHolder.checkFrame.setOnClickListener(this);
        recordHolder.checkFrame.setTag(recordHolder);

        if (checkMode) {
            recordHolder.checkFrame.setVisibility(View.VISIBLE);

            // The pending id is consumed on its first match, so a later rebind doesn't toggle the
            // record back off. It runs before the icon code below, which then shows the new state.
            if (pendingDiagnoseId != -1 && diagnoseData.mDiagnoseId == pendingDiagnoseId) {
                toggleSelect(recordHolder.checkFrame, recordHolder, diagnoseData);

                pendingDiagnoseId = -1;
            }
        } else {
            recordHolder.checkFrame.setVisibility(View.GONE);
        }

        // Icons follow mIsSelect on every bind, since recycled holders may carry another record's
        // icon.
        if (diagnoseData.mIsSelect) {
            recordHolder.selectIcon.setImageResource(selectedIconRes);

            // Set Current Selected View
            selectedView = recordHolder.root;
        } else {
            recordHolder.selectIcon.setImageResource(unselectedIconRes);
        }
    }

    public RecordViewHolder createHolder(ViewGroup parent, int viewtype) {
        return createItemHolder(parent, viewtype);
    }

    public abstract RecordViewHolder createItemHolder(ViewGroup parent, int viewtype);

    @Override
    public void onClick(View v) {

        int id = v.getId();

        RecordViewHolder holder = (RecordViewHolder) v.getTag();

        // Relies on the tag set in onBindViewHolder; holder.position picks the record.
        TCMDiagnoseDataBase data = records.get(holder.position);

        // Check-frame taps toggle selection. Any other tagged view, i.e. the row root, counts as
        // an item click.
        if (id == R.id.frameCheck) {
            toggleSelect(v, holder, data);
        } else {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v, holder.position);
            }
        }
    }

    protected int thumbSize = 0;
    // View点击
    private void toggleSelect(final View v, RecordViewHolder holder, TCMDiagnoseDataBase diagnoseData) {
        // Keeps a single pick. With A selected, toggling B clears A's flag and icon, then B flips
        // on. Toggling B again skips the clearing and flips B off, leaving nothing selected.
        if (selectedRecord != null && selectedRecord != diagnoseData) {
            selectedRecord.mIsSelect = false;
            if (selectedView != null) {
                ImageView imgSelect = (ImageView) selectedView.findViewById(R.id.imgSelect);
                imgSelect.setImageResource(unselectedIconRes);
            }
        }

        selectedRecord = diagnoseData;

        diagnoseData.mIsSelect = !diagnoseData.mIsSelect;

        selectedView = v;

        if (diagnoseData.mIsSelect) {
            holder.selectIcon.setImageResource(selectedIconRes);
        } else {
            holder.selectIcon.setImageResource(unselectedIconRes);
        }

        if (itemClickListener != null) {
            // Selection changes reach the listener through onItemLongClick, kept apart from the
            // row's onItemClick.
            itemClickListener.onItemLongClick(v, holder.position);
        }
    }

    @Override
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCheckMode(boolean mode) {
        checkMode = mode;
    }

    /**
     * No-op by default; subclasses that load images override this and the next two methods.
     */
    public void pauseImageLoad() {

    }

    public void resumeImageLoad() {

    }

    public void cancelImageLoad() {

    }

    /**
     * -1 means no record is waiting to be preselected.
     */
    protected int pendingDiagnoseId = -1;

    public void setPendingDiagnoseId(int pendingDiagnoseId) {
        this.pendingDiagnoseId = pendingDiagnoseId;
        // Rebinds every row so the matching record gets toggled in onBindViewHolder. This has
        // effect only while checkMode is on.
        notifyDataSetChanged();
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
