/*
 * Side-sliding menu for the message centre that can be inflated from XML; all its behaviour comes
 * from SlidMenu.
 */
package com.rennevan.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.menu.SlidMenu;

/** 
 * 
 * 信息中心侧滑
 */ 
public class TCMMsgSlidMenu extends SlidMenu {


	public TCMMsgSlidMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	
}
