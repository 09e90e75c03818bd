/*
 * A horizontal row pairing a fixed label with an input field, built in code from the
 * TextAndEdit_Layout styled attributes. The constructor reads all attributes, adds the
 * right-aligned label first and then the edit text, which fills the remaining width, and recycles
 * the attribute array at the end. Text sizes come in as pixels and are pinned, while the gaps are
 * given in dp and converted through the screen density. Callers read, set or disable only the edit
 * text afterwards.
 */
package com.common.ui.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.common.ui.CustomTextView.AutoFitEditText;
import com.common.ui.CustomTextView.AutoFitTextView;
import com.common.ui.ResourceIds;

public class TextAndEditLayout extends LinearLayout {

    private AutoFitTextView textView;
    private AutoFitEditText editText;
    /**
     * Replaced by the display density in the constructor before any dpToPx call.
     */
    private float density = 1.f;

    public TextAndEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.TextAndEdit_Layout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        String text = a.getString(ResourceIds.Styleable.TextAndEdit_Layout_TextAndEdit_Text);
        int textColor = a.getColor(ResourceIds.Styleable.TextAndEdit_Layout_TextAndEdit_TextColor, Color.BLACK);
        // The -1 default marks "not set": only a positive width overrides wrap_content.
        int width = (int) a.getDimension(ResourceIds.Styleable.TextAndEdit_Layout_TextAndEdit_TextWidth, -1);

        int textSize = (int) a.getDimension(ResourceIds.Styleable.TextAndEdit_Layout_TextAndEdit_TextSize, 15);
        if (width > 0) {
            layoutParams.width = width;
        }
        // A 5 dp gap between label and field, converted to pixels.
        layoutParams.rightMargin = dpToPx(5);

        textView = new AutoFitTextView(context);
        textView.setGravity(Gravity.RIGHT);
        textView.setText(text);
        textView.setTextColor(textColor);
        // 此处注意要先设置textSize, 否则实际使用的textSize有问题
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setLayoutParams(layoutParams);
        // Both bounds equal the size already applied, which is why setTextSize must come first.
        textView.setMaxTextSize((int) textView.getTextSize());
        textView.setMinTextSize((int) textView.getTextSize());
        addView(textView);

        editText = new AutoFitEditText(context);
        // MATCH_PARENT width in a horizontal row makes the field take the space left after the
        // label.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        int textColor2 = a.getColor(ResourceIds.Styleable.TextAndEdit_Layout_TextAndEdit_Edit_TextColor, Color.BLACK);

        int textSize2 = (int) a.getDimension(ResourceIds.Styleable.TextAndEdit_Layout_TextAndEdit_Edit_TextSize, 15);
        // Read from the standard android:inputType attribute, falling back to plain text.
        int inputType = a.getInt(ResourceIds.Styleable.TextAndEdit_Layout_android_inputType, EditorInfo.TYPE_CLASS_TEXT);
        Log.e("text", "textSize is " + textSize2);
        Drawable editBg = a.getDrawable(ResourceIds.Styleable.TextAndEdit_Layout_TextAndEdit_Edit_BK);
        editText.setTextColor(textColor2);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
        // The default background is always removed; editBg, if given, is applied afterwards.
        editText.setBackgroundDrawable(null);

        int padding = dpToPx(5);
        editText.setMaxTextSize((int) editText.getTextSize());
        editText.setMinTextSize((int) editText.getTextSize());
        editText.setPadding(padding, 0, 0, 0);

        editText.setInputType(inputType);
        if (editBg != null) editText.setBackgroundDrawable(editBg);
        editText.setLayoutParams(layoutParams2);
        addView(editText);

        a.recycle();
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: with density 1.5, 5 dp gives 7.5 + 0.5 = 8.0, so 8 px.
        return (int) (dp * density + 0.5);
    }

    /**
     * The only constructor always creates editText, so no null check is needed.
     */
    public String getInputText() {
        return editText.getText().toString();
    }

    public void setRightEditText(String text) {
        editText.setText(text);
    }

    public void setRightEnable(boolean enable) {
        editText.setEnabled(enable);
    }

}
