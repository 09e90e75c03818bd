package com.rennevan.common.click;

import android.view.View;

/**
 * ItemClickAdapter的列表点击接口
 */
public interface ItemClickListener {
	/**
	 * 列表项的单击事件
	 */
	void onItemClick(View view, int position);
	/**
	 * 列表项的长按事件
	 */
	void onItemLongClick(View view, int position);
}
