/*
 * Replaces the parent's underline with a fixed-width bar centred at the bottom, and shows or hides
 * it while keeping its space.
 */
package com.rennevan.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.common.ui.SelectTextLayout;
import com.rennevan.message.MessageResources;

public class TCMMsgSelectTextLayout extends SelectTextLayout
{

    public TCMMsgSelectTextLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    /**
     * Width comes from the msgLineWidth dimension and height from the inherited lineHeight; the
     * view is kept in line for lineShow.
     */
    @Override
    protected void addLine(int lineColor)
    {
        int lineWidth = getResources().getDimensionPixelSize(MessageResources.Dimens.msgLineWidth);

        
        line = new View(getContext());
        line.setBackgroundColor(lineColor);
        RelativeLayout.LayoutParams layoutLineParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutLineParams.height = lineHeight;
        layoutLineParams.width = lineWidth;
        // Anchors the bar to the bottom centre, using rules that a RelativeLayout parent honours.
        layoutLineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
        layoutLineParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        line.setLayoutParams(layoutLineParams);
        addView(line);
    }
    
    @Override
    public void lineShow(boolean isShow)
    {
        // Needs addLine to have set line first; INVISIBLE keeps the bar's space, so the
        // surrounding layout does not shift.
        if(isShow)
        {
            line.setVisibility(View.VISIBLE);
        }
        else
        {
            line.setVisibility(View.INVISIBLE);
        }
    }
}
