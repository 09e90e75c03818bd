/*
 * Draws a ring progress indicator: a full background circle and, over it, an arc starting at the
 * top. The arc's sweep is current/max of 360 degrees, stroked with a two-colour linear gradient
 * that runs diagonally across the view. The constructor reads colours, max and stroke widths from
 * attributes, falling back to defaults, and then configures both paints. onMeasure forces a square
 * no larger than the given size or the display and stores it in width and height, which onDraw
 * uses for the ring bounds. setCurrentCount caps the value at max and redraws.
 */
package com.common.ui.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.common.ui.ResourceIds;

/**
 * 带渐变色进度弧的环形进度条
 */
public class RingProgressView extends View {

	private Paint paint;

	private Paint gradientPaint;
	
	private int backgroundColor = 0xFF320E7C;
	//渐变颜色设置
	private static final int[] gradientColors = { 0xFF00FF00, 0xFFFFFF00,0xFFFF0000};

	private float current;

	private float max;

	/**
	 * 当前等级用户分数
	 */
	private int score;
	/**
	 * 等级
	 */
	private String currentLevel;
 
	private int width;

	private int height;

	/**
	 * The gradient arrays hold two stops: the start colour and the end colour.
	 */
	private final int colorCount = 2;

	private int[] gradientColorStops = new int[colorCount];

	private float[] gradientPositions = new float[colorCount];

	/**
	 * initAttributes replaces both widths with density-scaled values before the paints are set up.
	 */
	private int strokeWidth = 25;
	private int innerStrokeWidth = 15;

	/**
	 * Canvas angle 0 points to 3 o'clock, so -90 starts the progress arc at 12 o'clock.
	 */
	private int startAngle = -90;

	public RingProgressView(Context context) {
		this(context, null);
	}

	public RingProgressView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RingProgressView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Attributes are read before init so that setupPaints sees the final stroke widths and
		// colours.
		initAttributes(context, attrs);

		init(context);

	}

	
	private void init(Context context) {
		paint = new Paint();
		gradientPaint = new Paint();
		setupPaints();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// The stroke is centred on the arc path, so insetting by the full stroke width keeps it
		// inside the view. For example, a 300 px view with a 50 px stroke gives bounds 50 to 250.
		int left = strokeWidth;
		int top = strokeWidth;
		
		int right = width - left;
		int bottom = height - top;
		// 比率
		float ratio;
		 
		// This rect matches the background one, so the narrower progress stroke sits centred
		// within the background ring.
		RectF innerRect = new RectF(left, top, right, bottom);
		
		//画出背景
		RectF outerRect = new RectF(left ,top,right,bottom);
		float startAngle = 0;
		float swapAngle = 360;
		boolean useCenter = false;
		canvas.drawArc(outerRect, startAngle, swapAngle, useCenter, paint);
		
		//画出渐变进度
		ratio = current / max;
		float x0 = 3;
		float y0 = 3;
		float x1 = width - 3;
		float y1 = height - 3;
		
		// 渐变
		LinearGradient shader = new LinearGradient(x0, y0, x1, y1,
		                              gradientColorStops,
		                              gradientPositions, Shader.TileMode.CLAMP);
		gradientPaint.setShader(shader);
		
		float sweepAngle = ratio * 360;
		//此方法，canvas 默认0度位置是时钟3点方向位置。
		canvas.drawArc(innerRect, this.startAngle, sweepAngle, useCenter, gradientPaint);

	}

	private void initAttributes(Context context, AttributeSet attrs) {
		gradientColorStops[0] = 0xFFFFC200;
		gradientColorStops[1] = 0xFFE72AA9;
		strokeWidth = dpToPx(25);
		innerStrokeWidth = dpToPx(15);
		max = 100;

		if (attrs == null) {
			return;
		}

		TypedArray a = context.obtainStyledAttributes(attrs,
				ResourceIds.Styleable.RingProgressAttr);

		backgroundColor = a.getColor(ResourceIds.Styleable.RingProgressAttr_ringBackgroundColor, 0xFF320E7C);
		
		gradientColorStops[0] = a.getColor(
				ResourceIds.Styleable.RingProgressAttr_ringGradientStartColor, 0xFFFFC200);
		gradientColorStops[1] = a.getColor(
				ResourceIds.Styleable.RingProgressAttr_ringGradientEndColor, 0xFFE72AA9);

		max = a.getColor(ResourceIds.Styleable.RingProgressAttr_max, 100);

		strokeWidth = a.getDimensionPixelSize(
				ResourceIds.Styleable.RingProgressAttr_strokeWidth, dpToPx(25));
		innerStrokeWidth = a.getDimensionPixelSize(
				ResourceIds.Styleable.RingProgressAttr_innerStrokeWidth, dpToPx(15));

		a.recycle();
	}
 
	private void setupPaints() {
		// This runs from the constructor, before any layout, so both values are 0 here; onMeasure
		// sets the real values before the first draw.
		width = getWidth();
		height = getHeight();
		
		// 背景圈 全圆
		paint.setAntiAlias(true);
		paint.setStrokeWidth(strokeWidth);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(backgroundColor);
		
		//内圈：梯度圆
		gradientPaint.setAntiAlias(true);
		gradientPaint.setStrokeWidth(innerStrokeWidth);
		gradientPaint.setStyle(Paint.Style.STROKE);
		gradientPaint.setStrokeCap(Paint.Cap.ROUND);
		gradientPaint.setColor(0x00000000);
		// Only this last colour stays set, and the shader assigned in onDraw takes its place while
		// the arc is drawn.
		gradientPaint.setColor(gradientColorStops[0]);

		// Positions 0 and 1 spread the two colours over the whole gradient line.
		gradientPositions[0] = 0;
		gradientPositions[1] = 1;
	}

	private int dpToPx(float value) {
		int sign = value >= 0 ? 1 : -1; 
		// Adding 0.5 with the value's sign before truncating rounds half away from zero. For
		// example, density 2.625 × 25 = 65.625, which becomes 66.
		return (int)(getContext().getResources().getDisplayMetrics().density * value + (sign * 0.5f));
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
	}

	public String getCrrentLevel() {
		return currentLevel;
	}

	public void setCrrentLevel(String crrentLevel) {
		this.currentLevel = crrentLevel;
	}

	public float getMaxCount() {
		return this.max ;
	}
	public float getCurrentCount() {
		return this.current ;
	}
	
	public void setMaxCount(float max){
		this.max = max;
	}
	
	
	public void setCurrentCount(float count) {
		// The count is capped at max as it stands at the time of the call; invalidate then
		// schedules onDraw to show the new sweep.
		this.current = count>max?max:count ;
		this.invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		
		int displayWidthSize  = getResources().getDisplayMetrics().widthPixels;
		int displayHeightSize  = getResources().getDisplayMetrics().heightPixels;
		// Each side is limited to the display, and the smaller side becomes both width and height.
		// A 1200×800 spec on a 1080-wide display gives 800×800.
		widthSize = widthSize>displayWidthSize?displayWidthSize:widthSize ;
		heightSize = heightSize>displayHeightSize?displayHeightSize:heightSize;
		this.width = widthSize>heightSize?heightSize:widthSize ;
		this.height = width ;
		
		setMeasuredDimension(width, height);
	}
	
}
