/*
 * Collapsible section header: inflates the item_bar layout, shows a title from the ShrinkViewText
 * attribute, and lets a tap on the arrow image show or hide a view supplied through setHideView().
 * The arrow image switches between down and right to match the state.
 */
package com.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.DrawableRes;
import com.common.ui.ResourceIds.IdRes;
import com.common.ui.ResourceIds.LayoutRes;
import com.common.ui.ResourceIds.Styleable;

public class ShrinkTextView extends LinearLayout {


    private LinearLayout itemBar;
    private ImageView arrowImage;

    private String title;

    private View hideView = null;

    public ShrinkTextView(Context context) {
        super(context);
        initView(context);
    }

    public ShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ar = context.obtainStyledAttributes(attrs, Styleable.ShrinkTextView);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the bar to this layout, and the returned view is
        // this layout, so the lookups below search the inflated children.
        View viewItemBar = inflater.inflate(LayoutRes.item_bar, this); // 创建item_bar.xml对应的视图
        title = ar.getString(Styleable.ShrinkTextView_ShrinkViewText);
        itemBar = viewItemBar.findViewById(IdRes.itembar);
        arrowImage = viewItemBar.findViewById(IdRes.item_img_title);
        TextView itemBarTitle = viewItemBar.findViewById(IdRes.itemBar_title);
        itemBarTitle.setText(title);
        arrowImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until setHideView() is called, taps do nothing.
                if(hideView != null){
                    // Only GONE counts as hidden; an INVISIBLE view is switched to GONE on the
                    // first tap.
                    if(hideView.getVisibility() == GONE) {
                        hideView.setVisibility(VISIBLE);
                        arrowImage.setImageResource(DrawableRes.down_arrow);
                    }else {
                        hideView.setVisibility(GONE);
                        arrowImage.setImageResource(DrawableRes.right_arrow);
                    }
                }
            }
        });
    }

    public void setHideView(View view) {
        hideView = view;
    }

    private void initView(Context context) {

    }
}
