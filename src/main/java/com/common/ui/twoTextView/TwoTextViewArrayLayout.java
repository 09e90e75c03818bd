/*
 * Builds a row with a left text, a right text and an optional arrow image, all configured from XML
 * attributes. The constructor inflates the layout through getView and looks up the three child
 * views by id. It then reads the CustomTwoTextView attributes and passes them to setTypedArray,
 * which sets each text's content, size and color and the visibility of all three views. Subclasses
 * change only the layout, by overriding getView. The views with ids tvLeft and tvRight must exist,
 * while imgArray may be missing.
 */
package com.common.ui.twoTextView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.ui.ResourceIds.IdRes;
import com.common.ui.ResourceIds.LayoutRes;
import com.common.ui.ResourceIds.Styleable;

public class TwoTextViewArrayLayout extends RelativeLayout {

    /**
     * Unit for every setTextSize call here. Pixels match what TypedArray.getDimension returns, so
     * sizes from XML are applied without conversion.
     */
    protected int textSizeUnit = TypedValue.COMPLEX_UNIT_PX;
    protected TextView leftTextView = null;
    protected TextView rightTextView = null;
    protected ImageView arrayImageView = null;

    public TwoTextViewArrayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs before the lookups because findViewById only finds the children once they are
        // inflated into this layout. An override runs before the subclass's own field
        // initializers.
        getView();
        leftTextView = (TextView) findViewById(IdRes.tvLeft);
        rightTextView = (TextView) findViewById(IdRes.tvRight);
        arrayImageView = (ImageView) findViewById(IdRes.imgArray);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, Styleable.CustomTwoTextView);
        setTypedArray(mTypedArray);
        // The array is recycled right after setTypedArray returns, so an override must not keep it
        // for later use.
        mTypedArray.recycle();
    }

    protected View getView() {
        return LayoutInflater.from(getContext()).inflate(
                LayoutRes.lib_two_text_array, this);
    }

    protected void setTypedArray(TypedArray mTypedArray) {
        String mToptext = mTypedArray.getString(Styleable.CustomTwoTextView_firstText);
        // getDimension yields pixels, and the fallback 15 is also taken as pixels. The cast
        // truncates the fraction, so 15.75px becomes 15.
        int mTopTextSize = (int) (mTypedArray.getDimension(Styleable.CustomTwoTextView_firstTextSize, 15));
        // A missing color attribute gives opaque black.
        int mTopTextColor = mTypedArray.getColor(
                Styleable.CustomTwoTextView_firstTextColor, 0xff000000);
        leftTextView.setText(mToptext);
        setLeftTextSize(mTopTextSize);
        leftTextView.setTextColor(mTopTextColor);

        String mBottomText = mTypedArray.getString(Styleable.CustomTwoTextView_secondText);
        int mBottomTextSize = (int) (mTypedArray.getDimension(Styleable.CustomTwoTextView_secondTextSize, 15));
        int mBottomTextColor = mTypedArray.getColor(Styleable.CustomTwoTextView_secondTextColor,
                0xff000000);
        rightTextView.setText(mBottomText);
        setRightTextSize(mBottomTextSize);
        rightTextView.setTextColor(mBottomTextColor);

        // Each flag defaults to true, so a row with no attributes shows both texts and the arrow.
        boolean mLeftShow = mTypedArray.getBoolean(Styleable.CustomTwoTextView_showFirst, true);
        boolean mRightShow = mTypedArray.getBoolean(Styleable.CustomTwoTextView_showSecond, true);
        boolean mArrayShow = mTypedArray.getBoolean(Styleable.CustomTwoTextView_showTextArray, true);
        setLeftTextViewShow(mLeftShow);
        setRightTextViewShow(mRightShow);
        showArray(mArrayShow);

        // A drawable from XML is applied only when the arrow is shown and exists. Otherwise the
        // image from the inflated layout stays in place.
        if (mArrayShow && null != arrayImageView) {
            Drawable mDrawable = mTypedArray.getDrawable(Styleable.CustomTwoTextView_rightArrayDrawable);
            if (null != mDrawable) {
                arrayImageView.setImageDrawable(mDrawable);
            }
        }

    }

    protected void setLeftTextSize(int size) {
        leftTextView.setTextSize(textSizeUnit,size);
    }

    protected void setRightTextSize(int size) {
        rightTextView.setTextSize(textSizeUnit,size);
    }

    /**
     * GONE removes the view from the layout, so the neighbouring views can take its space.
     */
    public void setLeftTextViewShow(boolean isShow) {
        if (isShow) {
            leftTextView.setVisibility(View.VISIBLE);
        } else {
            leftTextView.setVisibility(View.GONE);
        }
    }


    public void setRightTextViewShow(boolean isShow) {
        if (isShow) {
            rightTextView.setVisibility(View.VISIBLE);
        } else {
            rightTextView.setVisibility(View.GONE);
        }
    }


    /**
     * Does nothing when the layout has no imgArray. Hiding uses INVISIBLE, so the arrow keeps its
     * space, unlike the text views, which use GONE.
     */
    public void showArray(boolean isShow) {
        if (null == arrayImageView) {
            return;
        }
        if (isShow) {
            arrayImageView.setVisibility(View.VISIBLE);
        } else {
            arrayImageView.setVisibility(View.INVISIBLE);
        }

    }


    public String getLeftText() {
        return leftTextView.getText().toString();
    }

    public String getRightText() {
        return rightTextView.getText().toString();
    }

    public void setRightText(String text) {
        rightTextView.setText(text);
    }

    public void setLeftText(String text) {
        leftTextView.setText(text);
    }

    /**
     * This overload keeps any spans in the text, which the String overload cannot carry.
     */
    public void setLeftText(CharSequence left_text) {
        leftTextView.setText(left_text);
    }

}
