/*
 * A vertical LinearLayout that inflates the slide layout into itself and chooses which spacer view
 * to show from the screen height and density. It then shows the title, text and image of the
 * SlideData passed to setWelcomeData. Both constructors run the same initViews setup, so the child
 * views exist before setWelcomeData is called.
 */
package com.lorrano.chinese.medicine.welcome;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrano.chinese.medicine.AppResources;

// 概述：引导页的每一页的UI封装
public class TCMWelcomeSlideLayout extends LinearLayout {
    private TextView titleView;
    private TextView contentView;
    private ImageView imageView;
    private SlideData data;// 数据

    public TCMWelcomeSlideLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TCMWelcomeSlideLayout(@NonNull Context context) {
        super(context);
        initViews();
    }


    private void initViews() {
        // Inflating with this view as root attaches the layout's views as children, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.lib_welcome_slid_view, this);

        titleView = findViewById(AppResources.IdRes.tvTitle);
        contentView = findViewById(AppResources.IdRes.tvContent);
        imageView = findViewById(AppResources.IdRes.imgContent);

        // 兼容小屏幕的空间间隔处理
        View   spaceView1 = findViewById(AppResources.IdRes.viewJG1);
        View   spaceView2 = findViewById(AppResources.IdRes.viewJG2);

        DisplayMetrics d = getResources().getDisplayMetrics();
        int h = d.heightPixels;
        // Density is rounded to the nearest whole number, so 1.5 becomes 2 and 2.75 becomes 3.
        int density = (int) (d.density + 0.5);

        // Screens shorter than 1300 pixels with a rounded density of 2 or less show the first
        // spacer, and all others show the second. For example, 1280 px high at density 2.0 shows
        // spaceView1, and 1920 px at 3.0 shows spaceView2.
        if (h < 1300 && density <= 2) {
            spaceView1.setVisibility(View.VISIBLE);
        } else {
            spaceView2.setVisibility(View.VISIBLE);
        }

        setOrientation(VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * A null data is stored but leaves the views unchanged. Otherwise each resource id is passed
     * straight to setText or setImageResource.
     */
    public void setWelcomeData(SlideData data) {
        this.data = data;

        if (data != null) {
            if (titleView != null) {
                titleView.setText(data.titleResId);
            }

            if (contentView != null) {
                contentView.setText(data.contentResId);
            }

            if (imageView != null) {
                imageView.setImageResource(data.imageResId);
            }
        }

    }

}
