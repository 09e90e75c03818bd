/*
 * Vertical, horizontally centred item with an image above a white, centred text label; image sizes
 * are given in dp and converted to pixels with the screen density read in the constructor.
 */
package com.brivirix.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ThirdShareItem extends LinearLayout {

    private ImageView imageView;
    private TextView textView;
    private float density = 1;


    public ThirdShareItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        density = displayMetrics.density;

        // Both children are built with this layout's own attribute set, so XML attributes given to
        // the item are also read by the image and the text view.
        imageView = new ImageView(context, attributeSet);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.bottomMargin = dpToPx(5);
        // Fixed 50 by 50 dp, replacing the WRAP_CONTENT passed above; at density 2.0 that is 100
        // by 100 px.
        layoutParams.height = dpToPx(50);
        layoutParams.width = dpToPx(50);
        imageView.setLayoutParams(layoutParams);
        addView(imageView);
        textView = new TextView(context, attributeSet);
        LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        textView.setTextColor(0xffffffff);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(layoutParams1);
        addView(textView);
    }

    public void setImagePic(int resId) {
        imageView.setImageResource(resId);
    }

    private int dpToPx(int dp) {
        // Rounds half up for positive sizes: 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) (dp * density + 0.5);
    }

}
