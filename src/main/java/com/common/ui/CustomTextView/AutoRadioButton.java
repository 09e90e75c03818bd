/*
 * Fits the single-line label of a radio button to its width by lowering the text size in one-pixel
 * steps from a cap toward a floor. Both bounds come from the same styleable used by the auto-fit
 * text views, with 35 and 10 pixels as defaults, and are set once in initFromAttributes. The
 * onTextChanged, onSizeChanged and onMeasure hooks rerun the fitting, each pass starting again at
 * the cap. fitText and the bounds are private, so subclasses cannot change the fitting.
 */
package com.common.ui.CustomTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.common.ui.ResourceIds;

/**
 * 用于自适应大小的Button
 * <p>
 * 该类只能工作于RadionButton的maxLines = 1的情况,不支持多行适配
 */
public class AutoRadioButton extends RadioButton {
    private float minTextSize;
    /**
     * Starting size for each fitting pass, in pixels; it is never larger than the text size the
     * button was inflated with.
     */
    private float maxTextSize;

    public AutoRadioButton(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public AutoRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs);
    }

    private void initFromAttributes(AttributeSet attrs) {
        float minTS = 10f;
        float maxTS = 35f;//默认最大值

        if (attrs != null) {
            //获取在xml布局文件中配置的最大和最小文字大小
            TypedArray a = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.AutoFitTextView);
            //获取最大最小值
            maxTS = a.getDimension(ResourceIds.Styleable.AutoFitTextView_maxTextSize, 35.0f);
            // Reads the auto-fit text view's min and max attributes, so the same layout attribute
            // names work on this button.
            minTS = a.getDimension(ResourceIds.Styleable.AutoFitTextView_minTextSize, 10.0f);
        }

        //如果设置的最大textSize小于TextView的text的大小,则进行重新设置
        maxTextSize = getTextSize();
        Log.e("tv", " maxTextSize is " + maxTextSize + " max is " + maxTS);
        if (maxTextSize >= maxTS) {
            // For example, an inflated size of 50px with a 35px maximum caps the start at 35, and
            // a 12px size keeps 12.
            maxTextSize = maxTS;
        }

        minTextSize = minTS;
    }


    /**
     * 循环缩小字号，适配合适的显示字体
     *
     * @param str       文字信息
     * @param viewWidth textView的宽度
     */
    private void fitText(String str, int viewWidth) {
        //如果测量的宽度有效的话
        if (viewWidth > 0) {
            // Measures against the width between the paddings, in pixels.
            int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();

            float size = maxTextSize;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);


            //如果字符串宽度比可用宽度大的话,需要不断的缩小文字的大小
            while (size > minTextSize && getPaint().measureText(str) > availableWidth) {
                // Shrinks in whole-pixel steps, so a drop from 35 to 10 can take up to 25 measure
                // calls.
                size -= 1f;
                if (size <= minTextSize) {
                    size = minTextSize;
                    break;
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            // The break leaves minTextSize unapplied, so this applies it. When the loop exits
            // because the text fits, this only sets again the size already set.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        }
    }

    /**
     * 当textView文字发生改变的时候，进行字体的适配
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int after) {

        // Does nothing until layout gives the button a width, because getWidth() is 0 before that.
        fitText(text.toString(), this.getWidth());
    }

    /**
     * 当textView尺寸文字发生改变的时候，进行字体的适配
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            // Only width changes trigger a refit.
            fitText(getText().toString(), w);
        }
    }

    /**
     * 测量的时候，对字体进行适配
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The parent's offered width is used because the fit has to work before the button has its
        // final measured width.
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
        this.maxTextSize = maxTextSize;
    }
}
