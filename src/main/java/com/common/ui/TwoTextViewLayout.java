/*
 * Pairs two text views, stacked vertically or side by side depending on the textLayoutStyle
 * attribute. The constructor sets margin to half the margin dimension, applies the layout style,
 * then builds both texts with sizes, colours, backgrounds and an optional left drawable on the
 * first. The second text is offset by the margin attribute, whose default is twice the
 * half-margin. Subclasses can override the protected steps.
 */
package com.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.DimenRes;
import com.common.ui.ResourceIds.Styleable;

public class TwoTextViewLayout extends LinearLayout {
    protected int layoutStyle = 0;
    protected TextView firstText;
    protected TextView secondText;
    protected int margin = 5;
    /**
     * 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel sizes from getDimension are applied unscaled.
     */
    protected int textSizeUnit = 0;


    public TwoTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast applies before the division, e.g. an 11.5 px dimension becomes 11 and then 5.
        margin = (int) context.getResources().getDimension(DimenRes.margin) / 2;
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.CustomTwoTextView);
        // Must run before initTexts(), because createParams() reads the layoutStyle field it sets.
        applyLayoutStyle(ta);
        initTexts(context, ta);
        ta.recycle();
    }

    protected void initTexts(Context context, TypedArray ta) {

        // With margin 5, the default gap is 10 px.
        int mMargin = (int) ta.getDimension(Styleable.CustomTwoTextView_margin, margin * 2);

        firstText = createTextView(context);
        String firstTextString = ta.getString(Styleable.CustomTwoTextView_firstText);
        int firstTextSize = (int) ta.getDimension(Styleable.CustomTwoTextView_firstTextSize, 15);
        int firstTextColor = ta.getColor(Styleable.CustomTwoTextView_firstTextColor, Color.BLACK);
        firstText.setText(firstTextString);
        firstText.setTextSize(textSizeUnit, firstTextSize);
        firstText.setTextColor(firstTextColor);
        // Horizontal padding is twice the vertical padding, e.g. 10 left and right and 5 top and
        // bottom for margin 5.
        firstText.setPadding(margin * 2, margin, margin * 2, margin);

        LayoutParams layoutParams = getMyLayoutParams();
        firstText.setLayoutParams(layoutParams);
        Drawable firstBkDrawable = ta.getDrawable(Styleable.CustomTwoTextView_firstTextBk);
        Log.e("tcm", " firstBkDrawable is " + firstBkDrawable);
        firstText.setBackground(firstBkDrawable);
        setFirstDrawable(ta.getDrawable(Styleable.CustomTwoTextView_firstTextDrawable));

        addView(firstText);
        String secondTextString = ta.getString(Styleable.CustomTwoTextView_secondText);
        int secondTextSize = (int) ta.getDimension(Styleable.CustomTwoTextView_secondTextSize, 15);
        int secondTextColor = ta.getColor(Styleable.CustomTwoTextView_secondTextColor, Color.BLACK);
        secondText = createTextView(context);
        secondText.setText(secondTextString);
        secondText.setTextSize(textSizeUnit, secondTextSize);
        secondText.setTextColor(secondTextColor);

        Drawable secondBkDrawable = ta.getDrawable(Styleable.CustomTwoTextView_secondTextBk);
        secondText.setBackground(secondBkDrawable);

        // The gap goes on the side facing the first text: a left margin in the horizontal layout
        // and a top margin in the vertical one.
        layoutParams = createParams(layoutStyle, mMargin);
        secondText.setLayoutParams(layoutParams);
        secondText.setGravity(Gravity.LEFT);

        addView(secondText);
    }

    protected void setFirstDrawable(Drawable firstDrawable) {
        if(firstDrawable!=null){
            // setCompoundDrawables uses the drawable's current bounds, so they are set first to
            // its minimum size; a null drawable leaves the text without one.
            firstDrawable.setBounds(0, 0, firstDrawable.getMinimumWidth(), firstDrawable.getMinimumHeight());
            firstText.setCompoundDrawables(firstDrawable, null, null, null);
            firstText.setCompoundDrawablePadding(2*margin);
        }
    }

    protected void applyLayoutStyle(TypedArray ta) {
        layoutStyle = ta.getInt(Styleable.CustomTwoTextView_textLayoutStyle, 0);

        // Style 0 stacks the texts vertically and centres them horizontally; any other value
        // places them side by side, centred vertically.
        if (layoutStyle == 0) {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    private TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSizeUnit, 15);
        return textView;
    }


    protected LayoutParams getMyLayoutParams() {
        return new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
    }

    protected LayoutParams createParams(int layoutStyle, int margin) {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        // Only style 1 gets a left margin; style 0 and any value other than 1 get a top margin.
        if (layoutStyle == 1) {
            params.leftMargin = margin;
        } else {
            params.topMargin = margin;
        }
        return params;
    }

    public void setFirstText(String firstTextString) {
        firstText.setText(firstTextString);
    }

    public void setSecondText(String secondTextString) {
        secondText.setText(secondTextString);
    }

    public void setFisrtTextColor(int fisrtTextColor) {
        firstText.setTextColor(fisrtTextColor);
    }

    public void setSecondTextColor(int secondTextColor) {
        secondText.setTextColor(secondTextColor);
    }
}
