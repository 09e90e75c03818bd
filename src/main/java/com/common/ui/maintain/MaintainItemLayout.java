/*
 * Builds a horizontal row from XML attributes: an image, a name text and a content text, created
 * in code and added in that order. Only the two-argument constructor reads the CustomMaintain
 * attributes and builds the children, so the one-argument constructor leaves the row empty. The
 * image is followed by a gap of twice the dimension-resource margin, and the content text is
 * preceded by one margin.
 */
package com.common.ui.maintain;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds;

/**
 * 表现为水平排列的布局，左侧是一张图片，中间是名字，右侧为内容
 */
public class MaintainItemLayout extends LinearLayout {

	private ImageView imageView;
	private TextView nameView;
	private TextView contentView;
	/**
	 * The attribute constructor replaces this default with the dimension resource, so 5 survives
	 * only in a row built by the one-argument constructor, which never reads it.
	 */
	private int margin = 5;

	public MaintainItemLayout(Context context) {
		super(context);
	}

	public MaintainItemLayout(Context context, AttributeSet attr) {
		super(context, attr);
		TypedArray ta = context
				.obtainStyledAttributes(attr, ResourceIds.Styleable.CustomMaintain);
		// getDimension returns pixels as a float, and the cast truncates it, so 7.875 px becomes
		// 7.
		margin = (int) context.getResources().getDimension(
				ResourceIds.DimenRes.margin);

		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		
		imageView = new ImageView(context);
		LinearLayout.LayoutParams imageParams = getMyLayoutParams();
		imageParams.rightMargin = margin * 2;
		imageView.setImageDrawable(ta.getDrawable(ResourceIds.Styleable.CustomMaintain_maintainDrawable));
		imageView.setLayoutParams(imageParams);

		nameView = createTextView(context);
		nameView.setLayoutParams(getMyLayoutParams());
		nameView.setText(ta.getString(ResourceIds.Styleable.CustomMaintain_maintainName));
		
		contentView = createTextView(context);
		LinearLayout.LayoutParams paramsB = getMyLayoutParams();
		paramsB.leftMargin = margin;
		contentView.setLayoutParams(paramsB);
		contentView.setText(ta.getString(ResourceIds.Styleable.CustomMaintain_maintainContent));

		addView(imageView);
		addView(nameView);
		addView(contentView);
		// Recycled only after the last attribute read, because the TypedArray must not be used
		// once it is returned.
		ta.recycle();
	}

	private TextView createTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		// setTextColor takes ARGB, so the leading 0x77 is the alpha and the grey is drawn partly
		// transparent.
		textView.setTextColor(0x77777777);
		return textView;
	}

	/**
	 * Returns new params on each call, so the margin set for one child does not carry over to
	 * another.
	 */
	private static LinearLayout.LayoutParams getMyLayoutParams() {
		return new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}

}
