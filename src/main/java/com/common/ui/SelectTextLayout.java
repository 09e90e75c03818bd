/*
 * Shows a centred label with a line of the same colour along the bottom edge, whose visibility
 * lineShow() toggles. Only the attribute-set constructor creates the label and the line, so the
 * setters need that constructor.
 */
package com.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.DimenRes;
import com.common.ui.ResourceIds.Styleable;

public class SelectTextLayout extends RelativeLayout {

    private TextView textView;
    protected View line;
    /**
     * 0 is TypedValue.COMPLEX_UNIT_PX, so sizes taken from getDimension are applied as pixels
     * without being scaled again.
     */
    private int textSizeUnit = 0;
    protected int lineHeight = 2;


    public SelectTextLayout(Context context) {
        super(context);
    }

    public SelectTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.CustomTextView);
        // The line height comes from the lineHeight dimension resource and replaces the default of
        // 2 before addLine() reads it.
        lineHeight = (int) context.getResources().getDimension(DimenRes.lineHeight);
        textView = createTextView(context);
        String text = ta.getString(Styleable.CustomTextView_customText);
        int textSize = (int) ta.getDimension(Styleable.CustomTextView_customTextSize, 20);
        int textColor = ta.getColor(Styleable.CustomTextView_customTextColor, Color.BLACK);
        RelativeLayout.LayoutParams layoutParams = getMyLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextSize(textSizeUnit, textSize);
        textView.setTextColor(textColor);
        addView(textView);

        // The line takes the label's starting colour; later setTextColor calls change only the
        // label.
        addLine(textColor);

        ta.recycle();
    }

    /**
     * Protected so subclasses can change the underline; it depends on lineHeight already being
     * set.
     */
    protected void addLine(int textColor) {
        line = new View(getContext());
        line.setBackgroundColor(textColor);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The height is replaced with lineHeight, so the line spans the full width at a fixed
        // thickness.
        lp.height = lineHeight;
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        line.setLayoutParams(lp);
        addView(line);
    }



    private TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSizeUnit, 20);
        return textView;
    }


    private static RelativeLayout.LayoutParams getMyLayoutParams() {
        return new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
    }

    public void setTextColor(int textColor) {
        textView.setTextColor(textColor);
    }

    public void  setLineColor(int lineColor){
        line.setBackgroundColor(lineColor);
    }

    public void lineShow(boolean isShow) {
        if(isShow){
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }
}
