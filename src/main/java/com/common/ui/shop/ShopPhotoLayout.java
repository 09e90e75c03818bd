/*
 * Stacks a photo above a caption in a vertical LinearLayout, both centred horizontally. The image
 * drawable and the caption's text, size and colour are read from the CustomPhoto styleable
 * attributes in the layout XML. initImage runs before initText, and that call order sets the
 * top-to-bottom order of the two children.
 */
package com.common.ui.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds;

public class ShopPhotoLayout extends LinearLayout {
    private ImageView photoView;
    private TextView textView;
    private int margin = 15;
    private int textUnit = TypedValue.COMPLEX_UNIT_PX;

    public ShopPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        margin = (int) context.getResources().getDimension(ResourceIds.DimenRes.photoMargin);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomPhoto);

        // Vertical orientation with CENTER_HORIZONTAL gravity centres each wrap-content child
        // across the layout's width.
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.initImage(context, a);
        this.initText(context, a);
    }

    private void initText(Context context, TypedArray a) {
        textView = new TextView(context);
        String text = a.getString(ResourceIds.Styleable.CustomPhoto_customPhotoText);
        // getDimension gives pixels and the default 15 is pixels too, matching the PX unit
        // textUnit passes to setTextSize.
        int textSize = (int) a.getDimension(ResourceIds.Styleable.CustomPhoto_customPhotoTextSize, 15);
        int textColor = a.getColor(ResourceIds.Styleable.CustomPhoto_customPhotoTextColor, 0x77000000);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(textUnit, textSize);
        // Gravity.CENTER centres the text inside the TextView itself, which matters when the
        // caption wraps across lines.
        textView.setGravity(Gravity.CENTER);

        LayoutParams p = this.getMyLayoutParams();
        textView.setLayoutParams(p);
        this.addView(textView);
    }

    private void initImage(Context context, TypedArray a) {
        photoView = new ImageView(context);

        Drawable drawable = a.getDrawable(ResourceIds.Styleable.CustomPhoto_customPhotoDrawable);
        photoView.setImageDrawable(drawable);
        LayoutParams p = this.getMyLayoutParams();
        photoView.setLayoutParams(p);
        this.addView(photoView);
    }

    /**
     * A new params object per call gives each child its own; LayoutParams here resolves to
     * LinearLayout.LayoutParams because this class extends LinearLayout.
     */
    private LayoutParams getMyLayoutParams() {
        LayoutParams p = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        return p;
    }
}
