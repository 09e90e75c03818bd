/*
 * RecyclerView adapter whose defaults describe an empty list: zero items, no holders created and
 * nothing bound.
 */
package com.common.ui.refresh;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter type taken by XXPullToRefreshRecyclerView.setAdapter. The methods here are empty
 * defaults so that a subclass such as ItemClickAdapter can stay concrete; real lists override all
 * three.
 */
public class RefreshAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public RefreshAdapter() {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Not reached while getItemCount stays zero, since RecyclerView asks for holders only when
        // it has items to show.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
