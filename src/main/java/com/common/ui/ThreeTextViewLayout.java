/*
 * Stacks three centred text views vertically, each with its own text, size and colour taken from
 * CustomThreeTextView attributes. Sizes default to 40 and are applied as pixels; each line sits 5
 * dp below the one above it. Setters replace the texts after inflation.
 */
package com.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.Styleable;

public class ThreeTextViewLayout extends LinearLayout {

    private TextView firstText;
    private TextView secondText;
    private TextView thirdText;

    private float density = 1f;

    public ThreeTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density must be read before dpToPx() runs below; the field default of 1 only applies if
        // this line is skipped.
        density = context.getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.CustomThreeTextView);
        String firstTextString = ta.getString(Styleable.CustomThreeTextView_customFirstText);
        // getDimension already returns pixels, which matches the COMPLEX_UNIT_PX used in
        // setTextSize.
        int firstTextSize = (int) ta.getDimension(Styleable.CustomThreeTextView_customFirstTextSize, 40);
        int firstTextColor = ta.getColor(Styleable.CustomThreeTextView_customFirstTextColor, Color.BLACK);
        String secondTextString = ta.getString(Styleable.CustomThreeTextView_customSecondText);
        int secondTextSize = (int) ta.getDimension(Styleable.CustomThreeTextView_customSecondTextSize, 40);
        int secondTextColor = ta.getColor(Styleable.CustomThreeTextView_customSecondTextColor, Color.BLACK);
        String thirdTextString = ta.getString(Styleable.CustomThreeTextView_customThreeText);
        int thirdTextSize = (int) ta.getDimension(Styleable.CustomThreeTextView_customThreeTextSize, 40);
        int thirdTextColor = ta.getColor(Styleable.CustomThreeTextView_customThreeTextColor, Color.BLACK);


        // One LayoutParams object is shared by all three views, so they all get the same 5 dp top
        // margin.
        LayoutParams layoutParams = getMyLayoutParams();
        layoutParams.topMargin = dpToPx(5);
        firstText = getTextView();
        firstText.setLayoutParams(layoutParams);
        firstText.setText(firstTextString);
        firstText.setTextColor(firstTextColor);
        firstText.setTextSize(TypedValue.COMPLEX_UNIT_PX, firstTextSize);
        addView(firstText);

        secondText = getTextView();
        secondText.setLayoutParams(layoutParams);
        secondText.setText(secondTextString);
        secondText.setTextColor(secondTextColor);
        secondText.setTextSize(TypedValue.COMPLEX_UNIT_PX, secondTextSize);
        addView(secondText);

        thirdText = getTextView();
        thirdText.setLayoutParams(layoutParams);
        thirdText.setText(thirdTextString);
        thirdText.setTextColor(thirdTextColor);
        thirdText.setTextSize(TypedValue.COMPLEX_UNIT_PX, thirdTextSize);
        addView(thirdText);

        ta.recycle();
    }

    /**
     * Rounds to the nearest pixel, e.g. 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, truncated
     * to 14.
     */
    public int dpToPx(int dp) {
        return (int) (dp * density + 0.5);
    }

    private LayoutParams getMyLayoutParams() {
        return new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
    }

    private TextView getTextView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    public void setFistText(String firstTextString) {
        firstText.setText(firstTextString);
    }

    public void setSecondText(String secondTextString) {
        secondText.setText(secondTextString);
    }

    public void setThirdText(String thirdTextString) {
        thirdText.setText(thirdTextString);
    }
}
