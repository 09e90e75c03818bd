/*
 * Image view whose measured size comes from the display height minus a title-bar dimension looked
 * up by name, not from its content. The constructor seeds the stored width with that full
 * available height. Each measure pass recomputes the height as 0.4 of it and caps the stored width
 * at that height, so getImageWidth and getImageHeight report the size last measured.
 */
package com.lorrano.chinese.medicine.wang;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.common.util.CommonUtil;
import com.common.util.LogUtil;

/**
 * 舌象图片控件，高度为屏幕高度减去标题栏高度后的0.4倍，宽度不超过高度.
 */
public class TCMTongueImageView extends ImageView {
	/** 宽度 **/
	private int imageWidth = 0;

	private int imageHeight = 0;
	
	protected int titleHeightResId = 0;

	public TCMTongueImageView(Context context, AttributeSet attrs) {
		super(context,attrs);
		
		titleHeightResId = CommonUtil.getDimenResId(getContext(), "tcmTitleHeight");
		imageHeight = getContext().getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelSize(titleHeightResId);

		imageWidth = imageHeight;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		measureImage(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Example: a 1920 px display with a 120 px title leaves 1800 available, and the constructor
	 * sets the width to 1800. Measuring sets the height to 720 and caps the width to 720, giving
	 * 720×720. The parent's width spec is used only when the stored width is 0, and the stored
	 * width never grows again across passes.
	 */
	protected void measureImage(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		
		LogUtil.e(" onMeasure width is1111 " + imageWidth);
		if(imageWidth == 0){
			imageWidth = width;
		}

		imageHeight = (int) ((getContext().getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelSize(titleHeightResId)) * 0.4);
		if(imageWidth > imageHeight){
			imageWidth = imageHeight;
		}
		LogUtil.e(" onMeasure width is " + imageWidth);

		setMeasuredDimension(imageWidth, imageHeight);
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setStatusImageView(View view){
		
	}
	
}
