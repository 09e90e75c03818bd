/*
 * Builds the child views of a settings-style row inside a RelativeLayout it is handed, rather than
 * being a view itself. The constructor reads the CustomInfo attributes into fields. loadAttributes
 * then adds a left label, an optional end image, one right-hand view chosen by rightStyle (text,
 * edit field or image), an optional bottom line and an optional badge. The views find each other
 * through the fixed ids 100 to 102 and RelativeLayout rules, and the owning layout later reaches
 * them through setLeftText, getInputText and setEndDrawable.
 */
package com.common.ui.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.common.ui.ResourceIds.Styleable;

class InfoItemContent
{

    /** Values of the rightStyle attribute. */
    private static final class Style
    {
        static final int TEXT_STYLE = 0;
        /**
         * No constant has the value 1; any rightStyle value other than 0, 2 or 3 matches no case
         * in loadAttributes, and no right-hand view is created.
         */
        static final int IMAGE_STYLE = 2;
        static final int EDIT_STYLE = 3;
    }

    /**
     * Fixed ids that the layout rules use to place views relative to each other. All three kinds
     * of right-hand view share rightViewId, which works because loadAttributes creates only one of
     * them.
     */
    private int leftViewId = 100;
    private int rightViewId = 101;
    private int endImageId = 102;
    private int lineColor = 0xff000000;
    private RelativeLayout container;
    private TextView leftView;
    private TextView rightView;
    private TextView badgeView;
    private EditText editView;
    private ImageView rightImageView;
    private ImageView endImageView;
    private String leftText;
    private float leftTextSize;

    private int leftTextColor;
    private final int defaultTextColor = 0xff000000;
    private final int defaultTextSize = 15;
    private Drawable leftDrawable;
    private String rightText;
    private float rightTextSize;

    private int rightTextColor;
    private Drawable rightDrawable;
    private Drawable endDrawable;
    private int rightStyle = Style.TEXT_STYLE;
    private boolean hasLine = false;
    private int lineWidth = -1;
    private int lineHeight = -1;
    private int rightDrawablePadding = 0;
    private int leftDrawablePadding = 0;
    private float density;

    private boolean hasTopInfo;
    private boolean showEndImage = true;

    private String editHint;

    private int extraMargin = 0;
    private boolean rightAligned = true;
    private int textSizeUnit = TypedValue.COMPLEX_UNIT_PX;

    public InfoItemContent(Context context, AttributeSet attrs, RelativeLayout container)
    {
        this.container = container;
        // Density is read first because loadAttributes, called at the end of this constructor,
        // converts dp values with it.
        density = context.getResources().getDisplayMetrics().density;

        TypedArray a = context.obtainStyledAttributes(attrs,
                Styleable.CustomInfo);
        leftText = a.getString(Styleable.CustomInfo_leftText);
        // Sizes are pixel values from getDimension, and the views later apply them with the pixel
        // unit; an absent size falls back to 15 raw pixels.
        leftTextSize = a.getDimension(Styleable.CustomInfo_leftTextSize,
                defaultTextSize);
        leftTextColor = a.getColor(Styleable.CustomInfo_leftTextColor,
                defaultTextColor);
        leftDrawable = a.getDrawable(Styleable.CustomInfo_infoLftDrawable);
        leftDrawablePadding = (int) a
                .getDimension(Styleable.CustomInfo_leftDrawablePadding, 0);
        rightText = a.getString(Styleable.CustomInfo_rightText);
        rightTextSize = a.getDimension(Styleable.CustomInfo_rightTextSize,
                defaultTextSize);
        rightTextColor = a.getColor(Styleable.CustomInfo_rightTextColor,
                defaultTextColor);
        rightDrawable = a.getDrawable(Styleable.CustomInfo_rightDrawable);
        endDrawable = a.getDrawable(Styleable.CustomInfo_endDrawable);
        rightDrawablePadding = (int) a.getDimension(
                Styleable.CustomInfo_rightDrawablePadding, 0);
        rightStyle = a.getInt(Styleable.CustomInfo_rightStyle, Style.TEXT_STYLE);

        hasLine = a.getBoolean(Styleable.CustomInfo_hasLine, false);
        // -1 marks an absent line size, which addLineView checks for.
        lineWidth = (int) a.getDimension(Styleable.CustomInfo_lineWidth, -1.0f);
        lineHeight = (int) a.getDimension(Styleable.CustomInfo_lineHeight, -1.0f);
        lineColor = a.getColor(Styleable.CustomInfo_infoLineColor,
                defaultTextColor);
        hasTopInfo = a.getBoolean(Styleable.CustomInfo_hasTopInfo, false);
        showEndImage = a.getBoolean(Styleable.CustomInfo_showEndImg, true);
        editHint = a.getString(Styleable.CustomInfo_editHint);
        rightAligned = a.getBoolean(Styleable.CustomInfo_isRightLocal, true);
        // Views are built only after every field above is set, because loadAttributes and its
        // helpers read those fields.
        loadAttributes(context, attrs);
        a.recycle();
    }

    private void addToContainer(View view, LayoutParams params)
    {
        container.addView(view, params);
    }

    private void addToContainer(View view)
    {
        container.addView(view);
    }

    public void setLeftText(String text)
    {
        if (leftView != null)
        {
            leftView.setText(text);
        }
    }

    /**
     * Returns null unless rightStyle chose the edit field, since only then is editView created.
     */
    public String getInputText()
    {
        if (editView != null)
        {
            return editView.getText().toString();
        }
        return null;
    }

    /**
     * Rounds to the nearest pixel: at density 1.5, 15 dp gives 15 * 1.5 + 0.5 = 23 pixels; at
     * density 2.0 it gives 30.5, truncated to 30.
     */
    private int dpToPx(int dpValue)
    {
        return (int) (dpValue * density + 0.5);
    }

    private void loadAttributes(Context context, AttributeSet attrs)
    {
        leftView = createTextView(context);
        leftView.setId(leftViewId);
        LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        flp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        leftView.setText(leftText);
        leftView.setTextColor(leftTextColor);
        leftView.setTextSize(textSizeUnit, leftTextSize);
        // A compound drawable is drawn only once its bounds are set, so they are sized to the
        // drawable's minimum width and height before it is attached to the left of the text.
        if (leftDrawable != null)
        {
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());
            leftView.setCompoundDrawables(leftDrawable, null, null, null);
            leftView.setCompoundDrawablePadding(leftDrawablePadding);
        }
        addToContainer(leftView, flp);

        int style = rightStyle;

        // The end image is added before the right-hand view because createRightParams places that
        // view to the left of endImageId when both showEndImage and rightAligned are set.
        if (showEndImage)
        {
            addEndImage(context);
        }

        switch (style)
        {
            case Style.TEXT_STYLE:
                addRightText(context);
                break;
            case Style.EDIT_STYLE:
                addEditText(context);
                break;
            case Style.IMAGE_STYLE:
                addRightImage(context);
                break;
        }

        if (hasLine)
        {
            addLineView(context);
        }

        if (hasTopInfo)
        {
            addTipBadge(context);
        }
    }

    private void addEndImage(Context context)
    {
        endImageView = new ImageView(context);
        endImageView.setId(endImageId);
        LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        flp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        addToContainer(endImageView, flp);
        if (endDrawable != null)
        {
            endImageView.setImageDrawable(endDrawable);
        }
    }

    private void addTipBadge(Context context)
    {
        // A 15 dp square badge with fixed text and a red background, placed just right of the left
        // label and aligned with its top. The bottom margin is half of the same size; for example,
        // a badge 30 pixels tall gets a 15-pixel margin.
        int w = dpToPx(15);
        int h = dpToPx(15);
        badgeView = new TextView(context);
        LayoutParams f = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        f.addRule(RelativeLayout.RIGHT_OF, leftViewId);
        f.addRule(RelativeLayout.ALIGN_TOP, leftViewId);
        f.width = w;
        f.height = h;
        f.bottomMargin = h / 2;
        f.rightMargin = dpToPx(5);
        badgeView.setGravity(Gravity.CENTER);
        badgeView.setText("1");
        badgeView.setBackgroundColor(0xffff0000);
        badgeView.setLayoutParams(f);
        addToContainer(badgeView);
    }

    private void addLineView(Context context)
    {
        View line = new View(context);
        LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height falls back to 2 pixels when no lineHeight was given, and width stays FILL_PARENT
        // unless lineWidth was given.
        if (lineHeight == -1)
        {
            params.height = 2;
        }
        else
        {
            params.height = lineHeight;
        }

        if (lineWidth != -1)
        {
            params.width = lineWidth;
        }
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        line.setLayoutParams(params);
        line.setBackgroundColor(lineColor);
        addToContainer(line);
    }

    /**
     * Placement shared by all right-hand views. When rightAligned is set, the view sits left of
     * the end image with a 10 dp gap, or against the parent's right edge when there is no end
     * image. When rightAligned is false, it follows the left label with a 10 dp gap.
     */
    private RelativeLayout.LayoutParams createRightParams()
    {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        if (rightAligned)
        {
            if (showEndImage)
            {
                params.addRule(RelativeLayout.LEFT_OF, endImageId);
                params.leftMargin = dpToPx(10);
            }
            else
            {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                        RelativeLayout.TRUE);
            }
        }
        else
        {
            params.addRule(RelativeLayout.RIGHT_OF, leftViewId);
            params.leftMargin = dpToPx(10);
        }
        return params;
    }

    private void addRightText(Context context)
    {
        rightView = createTextView(context);
        rightView.setId(rightViewId);
        LayoutParams params = createRightParams();
        addToContainer(rightView, params);

        rightView.setText(rightText);
        rightView.setTextSize(textSizeUnit, rightTextSize);
        rightView.setTextColor(rightTextColor);
    }

    private void addEditText(Context context)
    {
        editView = new EditText(context);
        editView.setId(rightViewId);
        LayoutParams params = createRightParams();
        editView.setSingleLine(true);
        editView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // The edit field fills the row height minus 5 dp at the top and bottom, right-aligns its
        // single line of input, and gets a 10 dp right margin.
        params.height = LayoutParams.FILL_PARENT;
        params.bottomMargin = dpToPx(5);
        params.topMargin = dpToPx(5);
        params.rightMargin = dpToPx(10);
        addToContainer(editView, params);

        // Like the text style, this applies the pixel value read without further scaling.
        editView.setTextSize(textSizeUnit, rightTextSize);
        // Resource id 0 clears the EditText's default background.
        editView.setBackgroundResource(0);
        editView.setTextColor(rightTextColor);
        editView.setHint(editHint);
    }

    private void addRightImage(Context context)
    {
        rightImageView = new ImageView(context);
        rightImageView.setId(rightViewId);
        LayoutParams params = createRightParams();
        addToContainer(rightImageView, params);
        if (rightDrawable != null)
        {
            rightImageView.setImageDrawable(rightDrawable);
        }
    }

    /**
     * Base for both label views; its gravity stays, while the callers overwrite its color and 20
     * sp size with the attribute values.
     */
    private TextView createTextView(Context context)
    {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(0xff000000);
        view.setTextSize(20f);
        return view;
    }

    /**
     * endImageView exists only when showEndImage was true during construction, so this call relies
     * on that attribute. The drawable is stored in the field as well as shown.
     */
    public void setEndDrawable(Drawable endDrawable)
    {
        this.endDrawable = endDrawable;
        endImageView.setImageDrawable(this.endDrawable);
    }
}
