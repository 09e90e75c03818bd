/*
 * Horizontal row that puts a red asterisk marker in front of an info item. The marker is a
 * 30-pixel text view, followed by a gap of the specalMargin dimension. The remaining space is a
 * new RelativeLayout, filled by an InfoItemContent built from this view's own attributes.
 */
package com.common.ui.info;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.DimenRes;

public class SpecialInfoItemLayout extends LinearLayout
{

    private InfoItemContent content;

    public SpecialInfoItemLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int margin = (int) context.getResources().getDimension(DimenRes.specalMargin);
        LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        TextView t = new TextView(context);
        t.setText("*");
        t.setTextColor(Color.RED);
        t.setGravity(Gravity.CENTER);
        t.setBackgroundColor(0x7700ffff);
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30.0f);
        l.rightMargin = margin;
        t.setLayoutParams(l);
        addView(t);
        LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The content gets its own RelativeLayout because InfoItemContent positions its views with
        // RelativeLayout rules, which this LinearLayout cannot apply.
        RelativeLayout contentLayout = new RelativeLayout(context);
        content = new InfoItemContent(context, attrs, contentLayout);
        contentLayout.setLayoutParams(l2);
        addView(contentLayout);
    }

}
