/*
 * Builds a horizontal bar of two equal-width text cells in code, the first showing the dgHomeEmpty
 * string and the second the dgHomeBusy string. The constructor creates each cell through
 * createTextView and gives each its own params from getMyLayoutParams. It then adds them in order,
 * so the empty cell sits left of the busy cell.
 */
package com.common.ui.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.R;

public class HomeSwitchLayout extends LinearLayout{
	private TextView emptyView;
	private TextView busyView;
	
	public HomeSwitchLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(HORIZONTAL);
		this.setGravity(Gravity.CENTER_VERTICAL);
		
		emptyView = createTextView(context);
		busyView = createTextView(context);
		
		emptyView.setLayoutParams(getMyLayoutParams());
		busyView.setLayoutParams(getMyLayoutParams());
		
		this.addView(emptyView);
		this.addView(busyView);
		
		String emptyText = context.getResources().getString(R.string.dgHomeEmpty);
		String busyText = context.getResources().getString(R.string.dgHomeBusy);
		
		emptyView.setText(emptyText);
		busyView.setText(busyText);
	}
	
	private LinearLayout.LayoutParams getMyLayoutParams(){
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		
		params.weight = 1;
		// Width 0 with weight 1 on both cells makes LinearLayout split the width evenly whatever
		// the text length, e.g. a 400px bar gives 200px to each cell.
		params.width = 0;
		
		return params;
	}
	
	private TextView createTextView(Context context){
		TextView textView = new TextView(context);
		
		// Size is in raw pixels, so 25 stays 25px on every screen density.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25);
		textView.setTextColor(0xFFFFFFFF);
		textView.setBackgroundColor(0xFF00FFFF);
		textView.setGravity(Gravity.CENTER);
		
		return textView;
	}
}
