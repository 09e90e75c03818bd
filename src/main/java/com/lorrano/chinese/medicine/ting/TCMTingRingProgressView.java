/*
 * Ring-shaped progress view with no added behaviour; its two-argument constructor lets it be
 * inflated from layout XML.
 */
package com.lorrano.chinese.medicine.ting;

import android.content.Context;
import android.util.AttributeSet;

import com.common.ui.progress.RingProgressView;

/**
 * 圆环形进度条
 * */
public class TCMTingRingProgressView extends RingProgressView
{

	public TCMTingRingProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
