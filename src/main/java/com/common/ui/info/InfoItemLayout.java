/*
 * RelativeLayout row whose children are all created by an InfoItemContent from the same XML
 * attributes; its public methods forward to that helper.
 */
package com.common.ui.info;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class InfoItemLayout extends RelativeLayout
{

    InfoItemContent content;

    public InfoItemLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        content = new InfoItemContent(context, attrs, this);
    }

    public void setRightArray(Drawable endDrawable)
    {
        content.setEndDrawable(endDrawable);
    }

    /**
     * Turns the helper's null, which it returns when the row has no edit field, into an empty
     * string.
     */
    public String getRightText()
    {
        String content = this.content.getInputText();
        return content == null ? "" : content;
    }

    public void setLefText(String lefText)
    {
        content.setLeftText(lefText);
    }

}
