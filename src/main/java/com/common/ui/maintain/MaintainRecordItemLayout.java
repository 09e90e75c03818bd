/*
 * Lays out a record row with the name text pinned to the left edge and the content text pinned to
 * the right, both centred vertically. The name and the first content come from CustomMaintain
 * attributes. The content is always shown inside parentheses, and setNumber later replaces it in
 * the same form. The only constructor takes an AttributeSet, so the row is meant to be created
 * from XML.
 */
package com.common.ui.maintain;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds;

/**
 * 维修记录条目布局
 */
public class MaintainRecordItemLayout extends RelativeLayout {

	private TextView nameView;
	private TextView contentView;

	/**
	 * The size 18 passed to setTextSize is in raw pixels, so it is not scaled by screen density or
	 * the user's font setting.
	 */
	private int textSizeUnit = TypedValue.COMPLEX_UNIT_PX;

	public MaintainRecordItemLayout(Context context, AttributeSet attr) {
		super(context, attr);
		TypedArray ta = context.obtainStyledAttributes(attr,
				ResourceIds.Styleable.CustomMaintain);

		String name = ta.getString(ResourceIds.Styleable.CustomMaintain_maintainName);
		String content = ta.getString(ResourceIds.Styleable.CustomMaintain_maintainContent);

		LayoutParams nameParams = getMyLayoutParams();
		// -1 equals RelativeLayout.TRUE, which switches the parent-alignment rule on.
		nameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
		nameView = createTextView(context);
		nameView.setText(name);
		nameView.setLayoutParams(nameParams);

		LayoutParams contentParams = getMyLayoutParams();
		contentParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		contentView = createTextView(context);
		// A missing attribute yields null, and string concatenation turns it into the text
		// "(null)".
		contentView.setText(wrapInParentheses(content));
		contentView.setLayoutParams(contentParams);

		addView(nameView);
		addView(contentView);
		ta.recycle();
	}

	private TextView createTextView(Context context) {
		TextView textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(textSizeUnit, 18);
		return textView;
	}

	private String wrapInParentheses(String content) {
		return "(" + content + ")";
	}

	private static LayoutParams getMyLayoutParams() {
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Both children share this vertical-centre rule and differ only in the edge they align to.
		lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		return lp;
	}

	/**
	 * Overwrites the attribute content. For example, setNumber(3) shows "(3)".
	 */
	public void setNumber(int number) {
		contentView.setText(wrapInParentheses(String.valueOf(number)));
	}

}
