/*
 * A layout that inflates four image buttons into itself and turns a click on any of them into a
 * region code for a ModelClickListener, using the 6 to 9 codes that CustomTaiJiCircle.regioStyle
 * returns. The constructor inflates the buttons, and onFinishInflate attaches the click listeners.
 * Clicks made before a listener is set are dropped.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorrano.chinese.medicine.AppResources;

public class CustomTaiJiCircle1 extends RelativeLayout implements View.OnClickListener {

    protected ModelClickListener modelClickListener;


    public CustomTaiJiCircle1(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater.from(getContext()).inflate(AppResources.LayoutRes.lib_cus_taiji, this);
    }

    /**
     * This runs only when this view is itself inflated from XML, and each of the four ids must
     * exist in the inflated layout, or setOnClickListener is called on null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ImageView imgWang = findViewById(AppResources.IdRes.imgWang);
        ImageView img = findViewById(AppResources.IdRes.imgWen);
        ImageView imgTing = findViewById(AppResources.IdRes.imgTing);
        ImageView imgQie = findViewById(AppResources.IdRes.imgQie);

        imgWang.setOnClickListener(this);
        img.setOnClickListener(this);
        imgTing.setOnClickListener(this);
        imgQie.setOnClickListener(this);
    }

    public void setModelClickListener(ModelClickListener modelClickListener) {
        this.modelClickListener = modelClickListener;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // A click from any other view id falls back to 6.
        int regioStyle = 6;

        if (viewId == AppResources.IdRes.imgWang) {
            regioStyle = 6;
        } else if (AppResources.IdRes.imgQie == viewId) {
            regioStyle = 9;
        } else if (AppResources.IdRes.imgWen == viewId) {
            regioStyle = 8;
        } else if (AppResources.IdRes.imgTing == viewId) {
            regioStyle = 7;
        }

        if (modelClickListener != null) {

            modelClickListener.onModelClick(regioStyle);
        }

    }
}
