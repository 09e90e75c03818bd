/*
 * Builds a settings row in code: a black divider line, a title text on the left and a checkbox on
 * the right, with the title and checkbox centred vertically. The title's text, pixel size and
 * colour come from the CustomTextView styleable attributes in the layout XML. Callers reach the
 * checkbox only through the listener and id methods, which forward to it.
 */
package com.common.ui.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds;

public class DGSettingItemLayout extends RelativeLayout {
    /** 分割线 */
    private View divider;

    private TextView titleView;

    private CheckBox checkBox;

    public DGSettingItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        divider = new View(context);
        // Width fills the row; the WRAP_CONTENT height is replaced on the next line by the
        // lineHeight dimension in pixels, and with no rules the divider sits at the parent's
        // top-left.
        LayoutParams dividerLayoutParam = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        dividerLayoutParam.height = (int) context.getResources().getDimension(ResourceIds.DimenRes.lineHeight);
        divider.setLayoutParams(dividerLayoutParam);
        divider.setBackgroundColor(Color.BLACK);
        this.addView(divider);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.CustomTextView);
        String text = a.getString(ResourceIds.Styleable.CustomTextView_customText);
        // getDimension returns pixels, the fallback 20 is taken as pixels too, and the cast drops
        // any fraction, so 20.7 becomes 20.
        int textSize = (int) a.getDimension(ResourceIds.Styleable.CustomTextView_customTextSize, 20);
        int textColor = a.getColor(ResourceIds.Styleable.CustomTextView_customTextColor, Color.BLACK);

        LayoutParams p1 = this.getMyLayoutParams();
        p1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        p1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

        titleView = new TextView(context);
        titleView.setText(text);
        // COMPLEX_UNIT_PX keeps the size as the pixel value read above instead of treating it as
        // sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        titleView.setTextColor(textColor);
        titleView.setLayoutParams(p1);
        this.addView(titleView);

        checkBox = new CheckBox(context);
        LayoutParams p2 = this.getMyLayoutParams();
        p2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        p2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        checkBox.setLayoutParams(p2);
        this.addView(checkBox);
    }

    /**
     * Each call returns a fresh params object, so the rules added for the title and for the
     * checkbox do not end up on a shared object.
     */
    private static LayoutParams getMyLayoutParams() {
        return new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * The id is passed to the checkbox and not to super, so this layout's own id is left unchanged
     * by the call and the CheckBox carries it instead.
     */
    @Override
    public void setId(int id) {
        checkBox.setId(id);
    }
}
