/*
 * ViewGroup that lays out its first child and paints a filled rounded rectangle with a shadow
 * layer under that child's bounds before drawing the child. Shadow color, blur radius, offset,
 * corner radius, minimum inset and an on/off switch are read once from XML attributes in the
 * constructor. onMeasure and onLayout both go through inset, so the space reserved around the
 * child while measuring matches where it is placed. Children after the first are never measured,
 * laid out or given a shadow.
 */
package com.common.ui.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.common.ui.ResourceIds;

/**
 * Holds one child and draws a rounded shadow behind it. The child is inset on each side by the
 * larger of its margin and containerDeltaLength (plus one pixel), which leaves room for the
 * shadow.
 */
public class ShadowContainer extends ViewGroup {
    private final float deltaLength;
    private final float cornerRadius;
    private final Paint shadowPaint;
    private final boolean drawShadow;
    private final RectF shadowRect = new RectF();

    public ShadowContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.Styleable.ShadowContainer);
        // Red is used when no shadow color is set; the same color fills the rectangle and tints
        // its shadow.
        int shadowColor = a.getColor(ResourceIds.Styleable.ShadowContainer_containerShadowColor, Color.RED);
        float shadowRadius = a.getDimension(ResourceIds.Styleable.ShadowContainer_containerShadowRadius, 0);
        deltaLength = a.getDimension(ResourceIds.Styleable.ShadowContainer_containerDeltaLength, 0);
        cornerRadius = a.getDimension(ResourceIds.Styleable.ShadowContainer_containerCornerRadius, 0);
        float dx = a.getDimension(ResourceIds.Styleable.ShadowContainer_deltaX, 0);
        float dy = a.getDimension(ResourceIds.Styleable.ShadowContainer_deltaY, 0);
        // With enable false no rectangle is drawn and the layer type is left alone, but the child
        // is still inset as usual.
        drawShadow = a.getBoolean(ResourceIds.Styleable.ShadowContainer_enable, true);
        a.recycle();

        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(shadowColor);
        // Blur radius and offset are in pixels, as getDimension returns them; a radius of 0
        // removes the shadow layer and leaves only the plain filled rectangle.
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
        // A ViewGroup draws nothing by itself unless this is cleared; shadow layers need software
        // drawing.
        setWillNotDraw(false);
        if (drawShadow) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (drawShadow && getChildCount() > 0) {
            View child = getChildAt(0);
            // The rectangle matches the child's laid-out bounds, so the blur spreads into the
            // inset area; drawing it before super.dispatchDraw puts it underneath the child.
            shadowRect.set(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no child the default ViewGroup measuring applies, and onLayout and dispatchDraw do
        // nothing.
        if (getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // Example: deltaLength 10 with margins 4 left and 20 right gives inset 11 + 21 = 32
        // horizontal pixels.
        int horizontal = inset(lp.leftMargin) + inset(lp.rightMargin);
        int vertical = inset(lp.topMargin) + inset(lp.bottomMargin);
        // measureChildWithMargins takes off the padding and margins itself, so only the extra
        // inset is passed as used space.
        measureChildWithMargins(child, widthMeasureSpec, horizontal - lp.leftMargin - lp.rightMargin,
                heightMeasureSpec, vertical - lp.topMargin - lp.bottomMargin);
        horizontal += getPaddingLeft() + getPaddingRight();
        vertical += getPaddingTop() + getPaddingBottom();
        // resolveSize takes the exact size under EXACTLY, the smaller of wanted and allowed under
        // AT_MOST, and the wanted size under UNSPECIFIED, so a fixed-size container can end up
        // smaller than child plus inset.
        int width = resolveSize(child.getMeasuredWidth() + horizontal, widthMeasureSpec);
        int height = resolveSize(child.getMeasuredHeight() + vertical, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        // Placement uses the same inset as onMeasure, so the child sits inset(leftMargin) from the
        // padded left edge; the right and bottom insets are simply the space left over.
        int left = getPaddingLeft() + inset(lp.leftMargin);
        int top = getPaddingTop() + inset(lp.topMargin);
        child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
    }

    private int inset(int margin) {
        // The margin is compared as a float and the sum is truncated: deltaLength 10.6 with margin
        // 4 gives (int) 11.6 = 11, and margin 15 gives 16.
        return (int) (Math.max(deltaLength, margin) + 1);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // These generators and checkLayoutParams make every child carry MarginLayoutParams, which
        // onMeasure and onLayout cast to without checking, and let layout XML set per-side margins
        // that inset reads.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
