/*
 * Base refresh-list adapter holding a context and an ItemClickListener for subclasses to call on
 * item clicks and long presses.
 */
package com.rennevan.common.click;

import android.content.Context;

import com.common.ui.refresh.RefreshAdapter;

/**
 * 列表点击的适配器基类
 *
 */

public class ItemClickAdapter extends RefreshAdapter {

	protected Context mContext;
	protected ItemClickListener mListener;

	public void setItemClickListener(ItemClickListener listener) {
		this.mListener = listener;
	}

}
