/*
 * Tongue image view that sizes its layout params to the drawable it is given. Each non-null
 * drawable sets the params to the drawable's size, scaled down in proportion when its height
 * exceeds half the available height, then reveals the linked status view. The parent's measurement
 * rule runs only on the first pass.
 */
package com.lorrano.chinese.medicine.wang;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.common.util.LogUtil;

/**
 * 按图片尺寸设置布局大小，高度不超过可用高度的一半.
 */
public class TCMTongueImageView1 extends TCMTongueImageView {

	public TCMTongueImageView1(Context context, AttributeSet attrs) {
		super(context,attrs);

	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		
		super.setImageDrawable(drawable);
		
		if(drawable == null){
			return;
		}
		
		int width = drawable.getMinimumWidth();
		int height = drawable.getIntrinsicHeight();

		ViewGroup.LayoutParams lp = getLayoutParams();
		
		LogUtil.e(" width is " + width + " height is " + height + " layoutParams is " + lp);
		if (lp != null) {
			int maxHeight = (int) ((getContext().getResources().getDisplayMetrics().heightPixels - getResources().getDimensionPixelSize(titleHeightResId)) * 0.5);
			
			if (maxHeight < height) {
				// Example: 1800 px available gives a maximum of 900, and a 1200×1600 drawable
				// scales by 0.5625 to 675×900.
				float scale = maxHeight * 1.0f / height;

				width = (int) (width * scale);
				height = maxHeight;

			}
			lp.width = width;
			lp.height = height;
			setLayoutParams(lp);
		}
		
		// The status view is revealed even when the view has no layout params yet and so was not
		// resized.
		if(statusView != null){
			statusView.setVisibility(View.VISIBLE);
		}
		
	}
	
	private boolean firstMeasure = true;
	
	// 只在第一次测量时计算尺寸
	@Override
	protected void measureImage(int widthMeasureSpec, int heightMeasureSpec) {
		// Later passes skip setMeasuredDimension here, so the size from ImageView's own onMeasure
		// stands, while getImageWidth and getImageHeight keep the values from the first pass.
		if(firstMeasure){
			super.measureImage(widthMeasureSpec, heightMeasureSpec);
			firstMeasure = false;
		}
		
	}
	
	protected View statusView;
	@Override
	public void setStatusImageView(View view) {
		this.statusView = view;
	}
}
