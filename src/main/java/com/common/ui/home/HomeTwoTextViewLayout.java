/*
 * Lays out two TextViews on one row of a RelativeLayout, the first pinned to the left edge and the
 * second to the right. Their text, size and color, plus an optional left drawable on the first,
 * come from the CustomTwoTextView attributes. The constructor reads the margin dimension before
 * calling initViews, which builds both views with createTextView, styles them from the TypedArray
 * and adds them. The array is recycled only after initViews returns. Subclasses can override
 * initViews, setFirstDrawable and getMyLayoutParams while reusing margin and textUnit.
 */
package com.common.ui.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ui.R;

public class HomeTwoTextViewLayout extends RelativeLayout{
	protected TextView firstTextView;
	protected TextView secondTextView;
	
	/**
	 * Default only; the constructor replaces it with R.dimen.margin in pixels before any view is
	 * built.
	 */
	protected int margin = 5;
	
	/**
	 * Every text size in this class is applied in raw pixels, including the fallback 15.
	 */
	protected int textUnit = TypedValue.COMPLEX_UNIT_PX;
	
	public HomeTwoTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTwoTextView);
		
		// Must run before initViews, because setFirstDrawable uses margin for the icon gap;
		// getDimension gives a float in pixels that is truncated here, e.g. 7.9 becomes 7.
		margin = (int)context.getResources().getDimension(R.dimen.margin);
		
		this.initViews(context, a);

		a.recycle();
	}
	
	protected void initViews(Context context, TypedArray a) {
		this.firstTextView = createTextView(context);
		
		String firstText = a.getString(R.styleable.CustomTwoTextView_firstText);
        // getDimension converts the attribute to pixels; when it is absent the fallback 15 is used
        // as 15px, since textUnit is pixels.
        int  firstTextSize = (int)a.getDimension(R.styleable.CustomTwoTextView_firstTextSize, 15);
        int firstTextColor = a.getColor(R.styleable.CustomTwoTextView_firstTextColor, Color.BLACK);
        
		firstTextView.setText(firstText);
		firstTextView.setTextSize(textUnit, firstTextSize);
		firstTextView.setTextColor(firstTextColor);
		
		// Runs after firstTextView exists, since setFirstDrawable writes to it; an absent drawable
		// attribute gives null and leaves the view without an icon.
		setFirstDrawable(a.getDrawable(R.styleable.CustomTwoTextView_firstTextDrawable));
		
		LayoutParams params = getMyLayoutParams();
		// Each view gets a fresh params object from getMyLayoutParams, so the left and right rules
		// never land on the same instance.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		
		firstTextView.setLayoutParams(params);
		
		this.addView(firstTextView);
		
		String secondText = a.getString(R.styleable.CustomTwoTextView_secondText);
        int secondTextSize = (int)a.getDimension(R.styleable.CustomTwoTextView_secondTextSize, 15);
        int secondTextColor = a.getColor(R.styleable.CustomTwoTextView_secondTextColor, Color.BLACK);
		
		this.secondTextView = createTextView(context);
		
		this.secondTextView.setText(secondText);
		this.secondTextView.setTextSize(textUnit, secondTextSize);
		this.secondTextView.setTextColor(secondTextColor);
		
		LayoutParams params2 = getMyLayoutParams();
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		
		secondTextView.setLayoutParams(params2);
		
		this.addView(secondTextView);
	}
	
	private TextView createTextView(Context context) {
		TextView textView = new TextView(context);
		
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(textUnit, 15);
		
		return textView;
	}
	
	protected void setFirstDrawable(Drawable drawable) {
		if (drawable != null) {
			// setCompoundDrawables draws nothing without bounds, so the minimum size is set first.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());

			this.firstTextView.setCompoundDrawables(drawable, null, null, null);
			// The gap between icon and text is twice the margin, e.g. a 5px margin gives 10px.
			this.firstTextView.setCompoundDrawablePadding(this.margin * 2);
		}
	}
	
	protected LayoutParams getMyLayoutParams(){
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		
		return params;
	}
	
	public void setSecondText(String text) {
		this.secondTextView.setText(text);
	}

	public void setFirstText(String text) {
		this.firstTextView.setText(text);
	}
}
