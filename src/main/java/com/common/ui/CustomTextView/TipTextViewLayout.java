/*
 * Builds a horizontal row of a text view and an icon in code, with no inflated layout. The
 * tpVIconLeft attribute decides which one comes first. The constructor reads text, size, color,
 * icon and side from attributes, creates both children and adds them in order. The child placed
 * second gets a left margin from a dimension resource. The setters then change the text, color or
 * icon image after construction.
 */
package com.common.ui.CustomTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds;

/**
 * 带Icon的文本显示
 */
public class TipTextViewLayout extends LinearLayout implements View.OnClickListener {
    private TextView tipText;
    private ImageView icon;
    private boolean iconOnLeft = false;
    /**
     * Gap in pixels before the second child; the constructor replaces the 2 with the margin
     * dimension resource, truncated to int.
     */
    private int margin = 2;

    //0:PX 1:DP 2:SP 3:PT 4:IN 5:MM
    private int textUnit = TypedValue.COMPLEX_UNIT_PX;

    public TipTextViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        //1.读取设置的属性参数
        margin = (int) context.getResources().getDimension(ResourceIds.DimenRes.margin);
        TypedArray arr = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.TipTextView);
        iconOnLeft = arr.getBoolean(ResourceIds.Styleable.TipTextView_tpVIconLeft, false);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // createTipTextView's 15px size is replaced just below by the attribute size.
        tipText = createTipTextView(context);

        String text = arr.getString(ResourceIds.Styleable.TipTextView_android_text);
        // getDimension turns the attribute into pixels and the cast truncates it, so 15.7px
        // becomes 15. An absent attribute gives 15 pixels, not 15sp.
        int textSize = (int) arr.getDimension(ResourceIds.Styleable.TipTextView_android_textSize, 15);
        int textColor = arr.getColor(ResourceIds.Styleable.TipTextView_android_textColor, Color.BLACK);

        tipText.setText(text);
        tipText.setTextSize(textUnit, textSize);
        tipText.setTextColor(textColor);

        icon = createIcon(context);
        int drawableId = arr.getResourceId(ResourceIds.Styleable.TipTextView_android_src, ResourceIds.DrawableRes.tpv_default_icon);
        if (drawableId != -1) {
            // Set as the background, so a later setImageResource draws its image on top of this
            // drawable rather than replacing it.
            icon.setBackgroundResource(drawableId);
        }

        // Only the second child gets margin params, so the gap falls between icon and text in
        // either order; the first child keeps default wrap-content params.
        if (iconOnLeft) {
            tipText.setLayoutParams(createLayoutParams(LinearLayout.HORIZONTAL));
            addView(icon);
            addView(tipText);
        } else {
            icon.setLayoutParams(createLayoutParams(LinearLayout.HORIZONTAL));
            addView(tipText);
            addView(icon);
        }


        // Every attribute read comes before this point, because the array must not be used after
        // recycle.
        arr.recycle();

        icon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Log.i("Test", "abcd");
            }
        });

    }

    private TextView createTipTextView(Context context) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(textUnit, 15);
        return tv;
    }

    private ImageView createIcon(Context context) {
        ImageView iv = new ImageView(context);
        return iv;
    }

    /**
     * Gives a left margin for a horizontal row and a top margin otherwise; both sides of this
     * class pass HORIZONTAL.
     */
    private LayoutParams createLayoutParams(int direction) {
        LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (direction == LinearLayout.HORIZONTAL) {
            layoutParam.leftMargin = margin;
        } else {
            layoutParam.topMargin = margin;
        }

        return layoutParam;
    }

    public void setTipText(String text) {
        tipText.setText(text);
    }

    public void setImageResource(int resourceId) {
        icon.setImageResource(resourceId);
    }

    public void setTipColor(int color) {
        tipText.setTextColor(color);
    }

    /**
     * Logs the clicked view's id, and logs once more when that id equals the icon's id.
     */
    @Override
    public void onClick(View v) {
        Log.i("on", "clicked" + v.getId());
        if (v.getId() == icon.getId()) {
            Log.i("TEst", "clicked" + icon.getId());
        }
    }
}
