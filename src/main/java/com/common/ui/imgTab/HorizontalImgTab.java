/*
 * Variant of ImgTab that lays out its icon and title in a row, vertically centered. ImgTab's
 * attribute-reading constructor calls this overridden initView first, so the text, size, color,
 * image and icon size from XML are then applied to the views inflated here.
 */
package com.common.ui.imgTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.IdRes;
import com.common.ui.ResourceIds.LayoutRes;

public class HorizontalImgTab extends ImgTab
{

    public HorizontalImgTab(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    @Override
    protected void initView(Context context)
    {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        View view = LayoutInflater.from(context).inflate(LayoutRes.horizontal_img_tab, this);
        titleText = (TextView) view.findViewById(IdRes.tvText);
        iconView = (ImageView) view.findViewById(IdRes.img);
    }

}
