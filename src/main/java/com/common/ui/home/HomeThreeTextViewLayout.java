/*
 * Inflates a three-text layout into this frame and fills its three TextViews from the
 * customFirstText, customSecondText and customThreeText attributes of the XML tag. The constructor
 * only reads the strings. onFinishInflate then calls initViews to look up the views and apply the
 * strings. The three setters use fields that initViews assigns, so they need inflation to have
 * finished.
 */
package com.common.ui.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.ui.R;

public class HomeThreeTextViewLayout extends FrameLayout{
	private View rootView;
	private String firstText;
	private String secondText;
	private String thirdText;
	
	private TextView firstTextView;
    private TextView secondTextView;
    private TextView thirdTextView;

	public HomeThreeTextViewLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		// With attachToRoot true the inflated children go inside this FrameLayout and the returned
		// rootView is this view itself, so later lookups search those children.
		rootView = LayoutInflater.from(context).inflate(R.layout.dg_home_page_three_textview, this, true);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomThreeTextView);
		firstText = a.getString(R.styleable.CustomThreeTextView_customFirstText);
		secondText = a.getString(R.styleable.CustomThreeTextView_customSecondText);
		thirdText = a.getString(R.styleable.CustomThreeTextView_customThreeText);
		
		// Recycled once the strings are copied out; a missing attribute leaves its string null,
		// which setText shows as empty text.
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		initViews();
	}
	
	/**
	 * A subclass overriding this must still assign the three TextView fields, since the setters
	 * below write to them.
	 */
	protected void initViews() {
		firstTextView = (TextView)rootView.findViewById(R.id.tvFirst);
		secondTextView = (TextView)rootView.findViewById(R.id.tvSecond);
		thirdTextView = (TextView)rootView.findViewById(R.id.tvThree);
		
		this.firstTextView.setText(this.firstText);
		this.secondTextView.setText(this.secondText);
		this.thirdTextView.setText(this.thirdText);
	}
	
	public void setFistText(String text) {
		this.firstTextView.setText(text);
	}

	public void setSecondText(String text) {
		this.secondTextView.setText(text);
	}

	public void setThirdText(String text){
		this.thirdTextView.setText(text);
	}
}
