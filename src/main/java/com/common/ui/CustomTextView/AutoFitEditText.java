/*
 * Shrinks the text of a single-line editable field one pixel at a time until it fits the width
 * inside the left and right padding, or until a lower bound is reached. initFromAttributes sets
 * both pixel bounds once, from layout attributes or from the defaults 10 and 35. fitText then runs
 * again from onTextChanged, onSizeChanged and onMeasure. Each run starts from maxTextSize, so text
 * that gets shorter can grow back.
 */
package com.common.ui.CustomTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.EditText;

import com.common.ui.ResourceIds;

/**
 * 用于自适应大小的TextView
 * <p>
 * 该类只能工作于TextView的maxLines = 1的情况,不支持多行适配
 */
public class AutoFitEditText extends EditText {
    /**
     * Lower bound in pixels at which fitText stops shrinking; getDimension has already turned
     * attribute values into pixels.
     */
    protected float minTextSize;
    protected float maxTextSize;

    public AutoFitEditText(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public AutoFitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        float minTS = 10f;
        float maxTS = 35f;//默认最大值

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.AutoFitTextView);
            maxTS = a.getDimension(ResourceIds.Styleable.AutoFitTextView_maxTextSize, 35.0f);
            minTS = a.getDimension(ResourceIds.Styleable.AutoFitTextView_minTextSize, 10.0f);
        }

        //如果设置的最大textSize小于TextView的text的大小,则进行重新设置
        maxTextSize = getTextSize();
        Log.e("tv", " maxTextSize is " + maxTextSize + " max is " + maxTS);
        // Starts fitting from the smaller of the current text size and the configured maximum. For
        // example, a 40px text with maxTS 35 starts at 35, while a 20px text stays at 20.
        if (maxTextSize >= maxTS) {
            maxTextSize = maxTS;
        }

        minTextSize = minTS;
    }


    /**
     * Before the first layout, getWidth() returns 0, so calls from onTextChanged change nothing
     * until the view has a width.
     */
    protected void fitText(String str, int viewWidth) {
        //如果测量的宽度有效的话
        if (viewWidth > 0) {
            // If the padding is wider than the view, this goes negative and the loop shrinks the
            // text all the way to minTextSize.
            int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();

            float size = maxTextSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);


            //如果字符串宽度比可用宽度大的话,需要不断的缩小文字的大小
            while (size > minTextSize && getPaint().measureText(str) > availableWidth) {
                size -= 1f;
                if (size <= minTextSize) {
                    size = minTextSize;
                    break;
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            // The break skips the setTextSize inside the loop, so this call applies the clamped
            // minimum. With max 20, min 10 and text that fits only below 10, the loop tries 19
            // down to 11 and this line sets 10.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int after) {

        fitText(text.toString(), this.getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            fitText(getText().toString(), w);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Takes the width the parent's spec offers, not the measured width; an unspecified spec
        // can give 0, which fitText ignores.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);

        fitText(getText().toString(), measureWidth);
    }

    /**
     * 获取设置调整最小文字大小
     */
    public float getMinTextSize() {
        return minTextSize;
    }

    /**
     * 设置调整最小文字大小
     */
    public void setMinTextSize(int minTextSize) {
        this.minTextSize = minTextSize;
    }

    /**
     * 获取设置调整最大文字大小
     */
    public float getMaxTextSize() {
        return maxTextSize;
    }

    /**
     * 设置调整最大文字大小
     */
    public void setMaxTextSize(int maxTextSize) {
        // The new bound is applied only on the next fitText run, which a text, size or measure
        // change triggers.
        this.maxTextSize = maxTextSize;
    }
}
