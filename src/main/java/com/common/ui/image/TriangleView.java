/*
 * Draws a filled right triangle over the upper-left half of the view, with corners at the
 * top-left, bottom-left and top-right. Both constructors call init to set up the paints and path.
 * The XML constructor then reads trv_color and applies it to the triangle paint. onDraw rebuilds
 * the path from the current width and height on each draw, so the shape follows any resize.
 */
package com.common.ui.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.common.ui.R;

public class TriangleView extends View {
	private Paint trianglePaint;
	private Paint backgroundPaint;
	private Path trianglePath;

	private int color;

	private int size = 5;
	private int offset = 2;
	
	private float density = 1;

	public TriangleView(Context context) {
		super(context);

		init();
	}

	public TriangleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init();

		// Read through the theme with no default style; a missing trv_color keeps the purple
		// default.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
				R.styleable.TriangleView, 0, 0);

		color = a.getColor(R.styleable.TriangleView_trv_color, 0xFF8343A1);

		a.recycle();

		trianglePaint.setColor(color);
	}
	
	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel, e.g. 5dp at density 1.5 gives 7.5
	 * + 0.5 = 8.0, so 8px.
	 */
	public int dpToPx(int dp){
		double retVal = dp * density + 0.5;
		
		return (int)retVal;
	}

	protected void init() {
		this.size = dpToPx(5);
		this.offset = 0;
		this.color = 0xFF8343A1;

		trianglePaint = new Paint();
		trianglePaint.setAntiAlias(true);
		trianglePaint.setStyle(Paint.Style.FILL);
		trianglePaint.setColor(color);

		backgroundPaint = new Paint();
		backgroundPaint.setAntiAlias(true);
		backgroundPaint.setStyle(Paint.Style.FILL);
		backgroundPaint.setColor(Color.WHITE);

		trianglePath = new Path();
		
		density = this.getResources().getDisplayMetrics().density;
	}

	@Override
	public void onDraw(Canvas _canvas) {
		super.onDraw(_canvas);

		int height = this.getHeight();
		int width = this.getWidth();

		// Create triangle.
		trianglePath.reset();
		// With offset 0 the points are top-left, bottom-left, then top-right, e.g. a 100x50 view
		// gives (0,0), (0,50) and (100,0).
		trianglePath.moveTo(this.offset, this.offset);
		trianglePath.lineTo(this.offset, height);
		trianglePath.lineTo(width, this.offset);
		trianglePath.close();

		_canvas.drawPath(trianglePath, trianglePaint); // triangle
	}
}
