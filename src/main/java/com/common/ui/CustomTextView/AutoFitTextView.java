/*
 * Fits one line of read-only text to the view's width by stepping the text size down one pixel at
 * a time from a cap until it fits or reaches a floor. Layout attributes set the cap and the floor
 * once at construction; otherwise they default to 35 and 10 pixels. Text changes, width changes
 * and measure passes each call fitText again. Every pass restarts at the cap, so the size tracks
 * the current text instead of only ever shrinking.
 */
package com.common.ui.CustomTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.TextView;

import com.common.ui.ResourceIds;

/**
 * 用于自适应大小的TextView
 * <p>
 * 该类只能工作于TextView的maxLines = 1的情况,不支持多行适配
 */
public class AutoFitTextView extends TextView {
    protected float minTextSize;
    /**
     * Upper bound in pixels, already limited to the text size set when the view was built; fitText
     * starts every pass here.
     */
    protected float maxTextSize;

    public AutoFitTextView(Context context) {
        super(context);
        initFromAttributes(null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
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
            // getDimension gives pixels, while the 35.0f and 10.0f fallbacks are used as raw pixel
            // values.
            minTS = a.getDimension(ResourceIds.Styleable.AutoFitTextView_minTextSize, 10.0f);
        }

        //如果设置的最大textSize小于TextView的text的大小,则进行重新设置
        maxTextSize = getTextSize();
        Log.e("tv", " maxTextSize is " + maxTextSize + " max is " + maxTS);
        if (maxTextSize >= maxTS) {
            // Uses the smaller of the inflated text size and the maximum, so a 20px text with
            // maxTS 35 starts its fitting passes at 20 rather than 35.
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
    protected void fitText(String str, int viewWidth) {
        //如果测量的宽度有效的话
        if (viewWidth > 0) {
            // Only the space between the left and right padding counts; a 200px view with 10px
            // padding on each side leaves 180px.
            int availableWidth = viewWidth - getPaddingLeft() - getPaddingRight();

            float size = maxTextSize;
            // Setting the cap first lets shortened text grow back before it is measured.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);


            //如果字符串宽度比可用宽度大的话,需要不断的缩小文字的大小
            while (size > minTextSize && getPaint().measureText(str) > availableWidth) {
                // If maxTextSize is not above minTextSize, the loop never runs and the text stays
                // at maxTextSize.
                size -= 1f;
                if (size <= minTextSize) {
                    size = minTextSize;
                    break;
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }

            // Needed for the break path, where the clamped minimum has not been applied yet. For
            // example, max 20 and min 10 try 19 to 11 in the loop, and 10 is set here.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

        }
    }

    /**
     * 当textView文字发生改变的时候，进行字体的适配
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int after) {

        // getWidth() is 0 until the first layout, so this does nothing before the view is sized.
        fitText(text.toString(), this.getWidth());
    }

    /**
     * 当textView尺寸文字发生改变的时候，进行字体的适配
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a width change affects the fit, so height-only changes are ignored.
        if (w != oldw) {
            fitText(getText().toString(), w);
        }
    }

    /**
     * 测量的时候，对字体进行适配
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // A spec in unspecified mode can give 0 here, and fitText then leaves the size unchanged.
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
        // Int pixels are stored as float and take effect on the next fitText call.
        this.maxTextSize = maxTextSize;
    }
}
