/*
 * A LinearLayout that pairs an icon with a title, built from XML attributes. Each constructor
 * first calls initView, which inflates a layout into this view and binds titleText and iconView.
 * Subclasses override initView to inflate their own layout, and the rest of the class works only
 * through those two fields. The attribute constructor then reads the text, text size, color, image
 * and icon dimensions and applies them, and the public setters change the bound views afterwards.
 */
package com.common.ui.imgTab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.IdRes;
import com.common.ui.ResourceIds.LayoutRes;
import com.common.ui.ResourceIds.Styleable;

public class ImgTab extends LinearLayout
{
    protected TextView titleText;
    protected ImageView iconView;
    private boolean checked = false;
    private int maxLines = 2;

    private int textSizeUnit = TypedValue.COMPLEX_UNIT_PX;
    private int orientation = LinearLayout.VERTICAL;

    public ImgTab(Context context)
    {
        super(context);
        initView(context);
    }

    public ImgTab(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // initView must run before the attributes are read, because the code below writes into
        // titleText and iconView.
        initView(context);
        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleable.ImageTextView);
        String text = a.getString(Styleable.ImageTextView_android_text);
        // getDimension already converts dp or sp to pixels, which is why the size is applied with
        // the pixel unit; with no attribute, the 15 is used as 15 raw pixels.
        int textSize = (int) a.getDimension(Styleable.ImageTextView_android_textSize, 15);
        int textColor = a.getColor(Styleable.ImageTextView_android_textColor, 0xff000000);
        orientation = a.getInt(Styleable.ImageTextView_android_orientation, 1);
        titleText.setText(text);
        titleText.setTextSize(textSizeUnit, textSize);
        titleText.setTextColor(textColor);
        int src = a.getResourceId(Styleable.ImageTextView_android_src, -1);
        Log.e("src", " resource src is " + src);
        if (src != -1)
        {
            iconView.setImageResource(src);
        }
        // -1 marks an absent attribute, so only the dimensions that are given override the icon
        // size from the inflated layout.
        int iconHeight = a.getDimensionPixelSize(Styleable.ImageTextView_imageHeight, -1);
        int iconWidth = a.getDimensionPixelSize(Styleable.ImageTextView_imageWidth, -1);
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        if (iconHeight != -1)
        {
            params.height = iconHeight;
        }
        if (iconWidth != -1)
        {
            params.width = iconWidth;
        }
        a.recycle();
    }

    protected void initView(Context context)
    {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        View view = LayoutInflater.from(context).inflate(LayoutRes.img_tab, this);
        titleText = (TextView) view.findViewById(IdRes.tvText);
        iconView = (ImageView) view.findViewById(IdRes.img);
    }

    public String getText()
    {
        return titleText.getText().toString();
    }

    public void setText(String text)
    {
        titleText.setText(text);
    }

    public void setText(CharSequence text)
    {
        titleText.setText(text);
    }

    /**
     * Decodes the resource to a full bitmap and routes it through setImage(Bitmap) instead of
     * setting the resource on the view directly.
     */
    public void setImage(int resId)
    {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId);
        setImage(bitmap);
    }

    public void setImage(Bitmap bitmap)
    {
        Bitmap old = iconView.getDrawingCache();
        iconView.setImageBitmap(null);
        if (old != null && old.isRecycled())
        {
            old.recycle();
        }
        iconView.setImageBitmap(bitmap);
    }

    public void setTextColor(int color)
    {
        titleText.setTextColor(color);
    }
}
