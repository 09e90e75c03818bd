/*
 * Lays out a photo placeholder that fills the layout, with one caption horizontally centred at the
 * top and another at the bottom, each inset by the photoMargin dimension. The constructor reads
 * the CustomPhoto styleable attributes once and passes the same TypedArray to the three init
 * methods, recycling it only after all have read from it. Child order is image, top text, bottom
 * text, so both captions draw above the image.
 */
package com.common.ui.shop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds;

import java.lang.ref.WeakReference;

public class PhotoForUploadLayout extends RelativeLayout {

    private TextView topTextView;
    private ImageView photoView;
    private TextView bottomTextView;
    private Drawable photoDrawable;
    private int margin = 15;
    private int textUnit = TypedValue.COMPLEX_UNIT_PX;

    public PhotoForUploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Resolved to pixels and cast down; it replaces the default 15 before either caption uses
        // it for its margin.
        margin = (int) context.getResources().getDimension(ResourceIds.DimenRes.photoMargin);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomPhoto);
        this.initImage(context, a);
        this.initTopText(context, a);
        this.initBottomText(context, a);
        // Must stay after the last init call, since the array must not be read once it is
        // recycled.
        a.recycle();
    }

    private void initImage(Context context, TypedArray a) {
        photoDrawable = a.getDrawable(ResourceIds.Styleable.CustomPhoto_customPhotoDrawable);
        photoView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoView.setImageDrawable(photoDrawable);
        photoView.setLayoutParams(params);
        this.addView(photoView);
    }

    private void initBottomText(Context context, TypedArray a) {
        String text = a.getString(ResourceIds.Styleable.CustomPhoto_customPhotoBtnText);
        // The default 15 is in pixels because textUnit is COMPLEX_UNIT_PX; the cast truncates the
        // float returned by getDimension.
        int textSize = (int) a.getDimension(ResourceIds.Styleable.CustomPhoto_customPhotoBtnTextSize, 15);
        // Fallback colour is opaque white, unlike the semi-transparent black default of the top
        // caption.
        int textColor = a.getColor(ResourceIds.Styleable.CustomPhoto_customPhotoBtnTextColor, 0xFFFFFFFF);

        bottomTextView = new TextView(context);
        bottomTextView.setText(text);
        bottomTextView.setTextSize(textUnit, textSize);
        bottomTextView.setTextColor(textColor);
        RelativeLayout.LayoutParams p = this.getMyLayoutParams();

        // bottomMargin lifts the caption off the bottom edge by margin pixels, for example 15 px
        // if the dimension resolves to 15.
        p.bottomMargin = margin;
        p.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomTextView.setLayoutParams(p);
        this.addView(bottomTextView);
    }

    private void initTopText(Context context, TypedArray a) {
        String text = a.getString(ResourceIds.Styleable.CustomPhoto_customPhotoText);
        int textSize = (int) a.getDimension(ResourceIds.Styleable.CustomPhoto_customPhotoTextSize, 15);
        // Fallback 0x77000000 is black with alpha 0x77, that is 119 of 255, about 47 percent
        // opaque.
        int textColor = a.getColor(ResourceIds.Styleable.CustomPhoto_customPhotoTextColor, 0x77000000);

        topTextView = new TextView(context);
        topTextView.setText(text);
        topTextView.setTextSize(textUnit, textSize);
        topTextView.setTextColor(textColor);
        LayoutParams p = this.getMyLayoutParams();
        p.topMargin = margin;
        p.addRule(RelativeLayout.ALIGN_PARENT_TOP, TRUE);
        topTextView.setLayoutParams(p);
        this.addView(topTextView);
    }

    /**
     * Every caption params object already carries CENTER_HORIZONTAL, so each init method only adds
     * its top or bottom rule and margin.
     */
    private LayoutParams getMyLayoutParams() {
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        return p;
    }

    public ImageView getPhotoImageView() {
        return photoView;
    }

    /**
     * The weak reference is created and read at once while the photoView field still holds the
     * view strongly, so get() returns the same object as getPhotoImageView.
     */
    public ImageView getWeekPhotoImageView() {
        //weak reference of photo image view
        WeakReference<ImageView> w = new WeakReference<>(photoView);
        return w.get();
    }
}
