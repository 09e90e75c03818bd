/*
 * Draws a filled circle centred in the view, with a diameter equal to the view's shorter side,
 * using a colour that setPaintColor can change.
 */
package com.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CommonCircleView extends View {

    private Paint paint;
    private int paintColor = 0xffd8d8d8;

    public CommonCircleView(Context context) {
        super(context);
        initPaint();
    }

    public CommonCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(paintColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void setPaintColor(int color) {
        paintColor = color;
        paint.setColor(paintColor);
        // Requests a redraw so the new colour shows without waiting for a layout change.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // For a 100x60 view, the centre is (50, 30) and the radius is 30; integer division drops
        // odd halves.
        int size = width > height ? height : width;
        canvas.drawCircle(width / 2, height / 2, size / 2, paint);
    }
}
