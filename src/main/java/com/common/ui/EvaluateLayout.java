/*
 * Builds a horizontal rating row of five star images followed by a text showing the numeric value.
 * The margin, the filled and empty drawables and the value come from Evaluate attributes, with
 * defaults of 1, the built-in star icons and 3. With the no-argument constructor, the drawable ids
 * stay 0 and the value stays 0.
 */
package com.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.DrawableRes;
import com.common.ui.ResourceIds.Styleable;

/**
 * 自定义评分布局
 */
public class EvaluateLayout extends LinearLayout{


    private int starMargin = 1;
    private int positiveSrc;
    private int reverseSrc;
    private float value;
    private ImageView []starViews;



    public EvaluateLayout(Context context) {
        super(context);
        initStars(context);
    }

    public EvaluateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.Evaluate);
        setGravity(Gravity.CENTER_VERTICAL);
        // The margin is read as a plain int and used as pixels in leftMargin.
        starMargin = typedArray.getInt(Styleable.Evaluate_evaluateMargin, 1);
        positiveSrc = typedArray.getResourceId(Styleable.Evaluate_evaluatePositiveSrc, DrawableRes.icon_star_fullx);
        reverseSrc = typedArray.getResourceId(Styleable.Evaluate_evaluateReverseSrc, DrawableRes.icon_star_emptyx);
        value = typedArray.getFloat(Styleable.Evaluate_evaluateVal, 3);
        initStars(context);
    }

    private void initStars(Context context) {
        setOrientation(HORIZONTAL);
        starViews = new ImageView[5];
        // One LayoutParams object is shared by all five stars, so each gets the same left margin.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = starMargin;
        context.getResources().getDrawable(DrawableRes.icon_star_fullx);
        for (int i = 0; i < starViews.length; i++) {
            starViews[i] = new ImageView(context);
            starViews[i].setLayoutParams(layoutParams);
            // Partial values round up, e.g. 2.5 fills stars 0, 1 and 2 (2 < 2.5) and leaves stars
            // 3 and 4 empty.
            if(i < value){
                starViews[i].setImageResource(positiveSrc);
            } else {
                starViews[i].setImageResource(reverseSrc);
            }
            addView(starViews[i]);
        }
        TextView textView = new TextView(context);
        // Shows the float as written, e.g. " 3.0" for the default.
        textView.setText(" "+value);
        addView(textView);
    }

    public void setEvaluate0(){
    }
    public void setEvaluate1(){
    }
    public void setEvaluate2(){
    }
    public void setEvaluate3(){
    }
    public void setEvaluate4(){
    }
    public void setEvaluate5(){
    }
}
