/*
 * ImgTab variant whose inflated layout adds a tip label, which can be shown, hidden and given
 * text. Like its parent, it binds its views in initView, which the ImgTab constructor calls before
 * applying the XML attributes.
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

public class TipImgTab extends ImgTab
{
    /**
     * Assigned by initView while the super constructor runs; it must keep having no initializer,
     * or that assignment would be overwritten with null after super returns.
     */
    private TextView tipView;

    public TipImgTab(Context context, AttributeSet attr)
    {
        super(context, attr);
    }

    @Override
    protected void initView(Context context)
    {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(LayoutRes.img_tab_tip, this);
        titleText = (TextView) view.findViewById(IdRes.tvText);
        iconView = (ImageView) view.findViewById(IdRes.img);
        tipView = (TextView) view.findViewById(IdRes.tvTip);
    }

    public void setTipShow(boolean isShow)
    {
        if (isShow)
        {
            tipView.setVisibility(View.VISIBLE);
        }
        else
        {
            tipView.setVisibility(View.GONE);
        }
    }

    public void setTip(String tip)
    {
        tipView.setText(tip);
    }
}
