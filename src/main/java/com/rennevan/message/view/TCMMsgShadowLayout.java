/*
 * Shadow container for message screens that adds nothing to ShadowContainer beyond its
 * two-argument constructor.
 */
package com.rennevan.message.view;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.shadow.ShadowContainer;

public class TCMMsgShadowLayout extends ShadowContainer {

	public TCMMsgShadowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
