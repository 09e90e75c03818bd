/*
 * Binds a list of history records to a RecyclerView, showing each record's time and name, and
 * opens a detail screen when a row is tapped. onCreateViewHolder inflates the row layout, and
 * HistoryViewHolder looks up its two text views. onBindViewHolder fills those views and stores the
 * row position as the view's tag, which onClick reads back to pick the record. startDetailActivity
 * then passes that record's id and the current style value to TCMHistoryRecordDetailActivity.
 */
package com.lorrano.chinese.medicine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennevan.common.click.ItemClickAdapter;
import com.lorrano.chinese.medicine.AppResources;
import com.lorrano.chinese.medicine.data.HistoryRecordData;
import com.lorrano.chinese.medicine.record.TCMHistoryRecordDetailActivity;

import java.util.List;

public class HistoryRecordAdapter<T extends HistoryRecordData> extends ItemClickAdapter implements
        View.OnClickListener {
    /**
     * Kept by reference, not copied, so getItemCount and the click lookup see the caller's current
     * list; it must not be null.
     */
    private List<T> historyRecordDataList;

    public HistoryRecordAdapter(Context context, List<T> data) {
        historyRecordDataList = data;
        this.mContext = context;
    }

    /**
     * Sent as the history_record_key extra on every detail launch; setStyle must run before a tap
     * for another value to take effect.
     */
    private int mStyle = 302;

    public void setStyle(int style) {
        mStyle = style;
    }

    @Override
    public int getItemCount() {
        return historyRecordDataList.size();
    }

    @Override
    public void onClick(View v) {
        // The tag holds the position from bind time, so the list must not change without a rebind,
        // or the tap opens whichever record now sits at that index.
        int pos = (int) v.getTag();
        T data = historyRecordDataList.get(pos);

        startDetailActivity(data);
    }

    /**
     * Protected so a subclass can open a different screen for the same tap.
     */
    protected void startDetailActivity(HistoryRecordData recordData) {
        Intent intent = new Intent();
        intent.setClass(mContext, TCMHistoryRecordDetailActivity.class);
        intent.putExtra("history_record_key", mStyle);
        intent.putExtra("id", recordData.mId);
        mContext.startActivity(intent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        T data = historyRecordDataList.get(position);

        HistoryViewHolder vholder = (HistoryViewHolder) viewHolder;
        vholder.timeText.setText(data.mRecordTime);
        vholder.nameText.setText(data.mRecordName);
        // the item position is read back in onClick
        vholder.itemView.setTag(position);
        vholder.itemView.setOnClickListener(this);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new HistoryViewHolder(
                LayoutInflater.from(mContext).inflate(
                        AppResources.LayoutRes.adapt_history_record_item, parent, false));
    }


    /**
     * Looks up the two text views once per created row; they are then reused on every later bind
     * of that row.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        private TextView timeText;
        private TextView nameText;
        public View itemView;

        public HistoryViewHolder(View view) {
            super(view);
            itemView = view;
            timeText = (TextView) view.findViewById(AppResources.IdRes.tvTime);
            nameText = (TextView) view.findViewById(AppResources.IdRes.tvName);
        }
    }
}
