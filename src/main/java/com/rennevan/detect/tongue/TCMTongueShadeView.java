/*
 * Overlay drawn over the camera preview. It fills everything outside a centered oval tongue area
 * with the background color, and it can draw a red focus rectangle. Its size is pushed in through
 * setSize, and onMeasure adopts that size and marks the geometry as stale. onDraw recomputes the
 * tongue box on every frame but rebuilds the shade and focus rectangles only after a measure.
 * Colors, stroke width, minimum width and the robot variant come from resources looked up at
 * construction.
 */
package com.rennevan.detect.tongue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.common.util.CommonUtil;
import com.common.util.LogUtil;

/**
 * 舌诊检测中的视图蒙层
 */
public class TCMTongueShadeView extends View {

    /**
     * Set only through setSize. While either value is zero, onMeasure keeps the size chosen by
     * super.
     */
    private int viewWidth = 0;
    private int viewHeight = 0;
    private int drawPointX = 0;
    private int drawPointY = 0;
    private int tongueWidth = 0;
    private int tongueHeight = 0;
    private int defaultWidth = 0;
    /**
     * This default is replaced when a detectBKColor color resource exists.
     */
    private int fillColor = 0xFFFDF8FF;
    private Paint fillPaint;
    RectF focusRect = null;
    RectF bottomShadeRect;
    RectF topShadeRect;
    RectF leftShadeRect;
    RectF rightShadeRect;
    Paint borderPaint;
    Paint strokePaint;
    private int strokeWidth;
    /**
     * Starts true so the first draw builds the rectangles before they are used. onMeasure sets it
     * again, and onDraw clears it.
     */
    private boolean needsLayout = true;
    private boolean isRobotTongue = false;
    private boolean drawFocusRect = false;
    RectF tongueRect;
    Path shadePath = new Path();
    Path ovalPath = new Path();

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public TCMTongueShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public TCMTongueShadeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void initPaints() {
        // The resource is looked up by name, and a positive id means it exists.
        // Boolean.parseBoolean gives true only for the text true, in any letter case, so a missing
        // or other value keeps the normal tongue shape.
        int isRobotTongueId = CommonUtil.getStringResId(getContext(), "isRobotTongue");
        Log.e("sari", " isRobotTongueId is " + isRobotTongueId);
        if (isRobotTongueId > 0) {
            String isRobotTongueStr = getResources().getString(isRobotTongueId);
            Log.e("sari", " isRobotTongueStr is " + isRobotTongueStr);
            isRobotTongue = Boolean.parseBoolean(isRobotTongueStr);
        }

        strokeWidth = getResources().getDimensionPixelSize(R.dimen.tcmTongueShadeSize);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xFFFDF8FF);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(strokeWidth);
        // This takes the default fillColor, because the background resource is read only
        // afterwards.
        strokePaint.setColor(fillColor);
        //这个方法设置画虚线
        strokePaint.setPathEffect(new DashPathEffect(new float[]{4, 4}, 0));

        int bkColorResId = CommonUtil.getColorResId(getContext(), "detectBKColor");
        if (bkColorResId > 0) {
            fillColor = getResources().getColor(bkColorResId);
            fillPaint.setColor(fillColor);
            // With a background resource present, the dashed stroke becomes transparent and the
            // fill uses the resource color.
            strokePaint.setColor(Color.TRANSPARENT);
        }

        defaultWidth = getResources().getDimensionPixelSize(R.dimen.tcmTongueDefaultWidth);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setColor(Color.RED);

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int margin = getResources().getDimensionPixelSize(R.dimen.tcmMargin);
        // For example, width 1080 and margin 30 give a tongue width of 480, and height 1200 gives
        // 800. A width below defaultWidth is raised to it. The robot variant replaces both values,
        // giving 720 and 960, without that minimum.
        tongueWidth = getWidth() / 2 - margin * 2;
        tongueHeight = getHeight() * 2 / 3;

        LogUtil.e(" mTongueWidth is " + tongueWidth);
        if (tongueWidth < defaultWidth) {
            tongueWidth = defaultWidth;
        }

        if (isRobotTongue) {
            tongueWidth = getWidth() * 2 / 3;
            tongueHeight = getHeight() * 4 / 5;
        }
        Log.e("sari", " isRobotTongue is " + isRobotTongue + " mTongueWidth is " + tongueWidth + " mTongueHeight is " + tongueHeight);

        // The box is centered in the view: with the numbers above, drawPointX is 540-240=300 and
        // drawPointY is 600-400=200.
        drawPointX = getWidth() / 2 - tongueWidth / 2;
        drawPointY = getHeight() / 2 - tongueHeight / 2;

        if (needsLayout) {
            needsLayout = false;
            // With a 480x800 tongue, the focus area is 192x320, so left is 540-96=444 and top is
            // 600+80=680. The rectangle keeps only half the height, ending at 840, which places it
            // below the center.
            int focusRectWidth = tongueWidth * 2 / 5;
            int focusRectHeight = tongueHeight * 2 / 5;
            int left = getWidth() / 2 - focusRectWidth / 2;
            int top = getHeight() / 2 + focusRectHeight / 4;
            focusRect = new RectF(left, top, left + focusRectWidth, top + focusRectHeight / 2);

            tongueRect =  new RectF(drawPointX, drawPointY, drawPointX + tongueWidth, drawPointY + tongueHeight);

            // These use viewWidth/viewHeight from setSize, not getWidth(). The side rects run from
            // the top down to the bottom of the tongue box, and the top rect covers the area
            // above it.
            bottomShadeRect = new RectF(0, drawPointY + tongueHeight, viewWidth, viewHeight);
            topShadeRect = new RectF(0, 0, viewWidth, drawPointY);
            leftShadeRect = new RectF(0, drawPointY, (viewWidth - tongueWidth) / 2, drawPointY + tongueHeight);
            rightShadeRect = new RectF((viewWidth + tongueWidth) / 2, drawPointY, viewWidth, drawPointY + tongueHeight);
        }

        shadePath.reset();
        ovalPath.reset();

        // The box minus its inscribed oval leaves the four corner regions. Filling them keeps the
        // oval clear. Path.op needs API 19, which is why these members are marked KITKAT.
        shadePath.addRect(tongueRect, Path.Direction.CCW) ;
        ovalPath.addOval(tongueRect, Path.Direction.CCW);
        shadePath.op(ovalPath, Path.Op.DIFFERENCE);


        canvas.drawPath(shadePath, fillPaint);

        // The four band rectangles cover the view around the tongue box, and together with the
        // corners they leave only the oval unfilled.
        canvas.drawRect(leftShadeRect, fillPaint);
        canvas.drawRect(rightShadeRect, fillPaint);
        canvas.drawRect(topShadeRect, fillPaint);
        canvas.drawRect(bottomShadeRect, fillPaint);

        // The flag is switched by the preview's delayed runnables through setIsDrawFocusRect.
        if (drawFocusRect) {
            canvas.drawRect(focusRect, borderPaint);
        }
    }

    public void setSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each measure marks the rectangles stale, so a size change from setSize reaches them on
        // the next draw.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int rw = MeasureSpec.getSize(widthMeasureSpec);
        int rh = MeasureSpec.getSize(heightMeasureSpec);

        Log.e("to", " mWidth is " + viewWidth + " height is " + viewHeight);
        needsLayout = true;

        if (viewWidth != 0 && viewHeight != 0) {
            int height = viewHeight;
            int width = viewWidth;
            setMeasuredDimension(width, height);
        }
    }

    /**
     * These getters return the values from the last onDraw and are zero before the first draw.
     */
    public int getTongueWidth() {
        return tongueWidth;
    }

    public int getTongueHeight() {
        return tongueHeight;
    }

    public int getDrawPointX() {
        return drawPointX;
    }

    public int getDrawPointY() {
        return drawPointY;
    }

    /**
     * invalidate makes the change visible on the next draw without a new layout.
     */
    public void setIsDrawFocusRect(boolean drawFocusRect) {
        this.drawFocusRect = drawFocusRect;
        invalidate();
    }
}
