/*
 * A horizontal layout that shows a label with a corner icon and keeps a selected flag: each click
 * on the layout flips the flag and shows or hides the icon. The constructor inflates the layout
 * into this view. It reads the text, color, size, icon and initial state from attributes, and then
 * sets the icon's visibility from that state. getSelectStatus exposes the flag, which the click
 * listener keeps in step with the icon's visibility.
 */
package com.common.ui.CustomTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds;

//显示在控件右上角的图标
public class TextViewCornerIcon extends LinearLayout {


    private TextView textView;

    //控件右上角的那个图标
    private ImageView cornerIcon;

    //被选中?
    private boolean selected;

    /**
     * Only the attribute constructor is shown, so the view is built from a layout or with an
     * explicit AttributeSet.
     */
    public TextViewCornerIcon(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the inflated content to this layout, so the lookups
        // below search this layout's own content.
        View view = inflater.inflate(ResourceIds.LayoutRes.textview_cornericon,this);
        textView = (TextView)view.findViewById(ResourceIds.IdRes.text_view);
        cornerIcon = (ImageView)view.findViewById(ResourceIds.IdRes.corner_icon);
        TypedArray attr = context.obtainStyledAttributes(attrs,ResourceIds.Styleable.TextViewCornerIcon);
        selected = attr.getBoolean(ResourceIds.Styleable.TextViewCornerIcon_ct_ci_selected,false);
        textView.setText(attr.getString(ResourceIds.Styleable.TextViewCornerIcon_android_text));
        textView.setTextColor(attr.getColor(ResourceIds.Styleable.TextViewCornerIcon_android_textColor,Color.BLACK));
        // Text size falls back to 15sp, turned into pixels for the current display density,
        // because setTextSize gets a pixel unit.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, attr.getDimension(ResourceIds.Styleable.TextViewCornerIcon_android_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics())));
        // When the attribute is absent, the right_arrow drawable is used, so the icon is set
        // unless the resolved id is -1.
        int iconResourceId = attr.getResourceId(ResourceIds.Styleable.TextViewCornerIcon_android_src,ResourceIds.DrawableRes.right_arrow);
        if (iconResourceId!=-1) {
            cornerIcon.setImageResource(iconResourceId);
        }
        if (selected){
            cornerIcon.setVisibility(VISIBLE);
        } else{
            cornerIcon.setVisibility(GONE);
        }
        // The listener sits on the whole layout, so a tap anywhere in it toggles the icon; another
        // setOnClickListener call would replace this toggle.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                selected = !selected;
                if (selected){
                    cornerIcon.setVisibility(VISIBLE);
                }else{
                    cornerIcon.setVisibility(GONE);
                }
            }
        });
    }

    public boolean getSelectStatus() {
        return selected;
    }
}
