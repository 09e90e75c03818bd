/*
 * Draws a ring of four quarter arcs around a taiji bitmap, with a label beside each quarter, and
 * reports which quarter was tapped. updateGeometry derives the centre and radii from the view size
 * on the first onDraw and keeps them. A release inside the ring, as tested by isContentRing, is
 * mapped by regioStyle to a code from 6 to 9 and passed to the ModelClickListener if one is set.
 * Both radii are zero before the first draw, so no touch can hit the ring until then.
 */
package com.lorrano.chinese.medicine.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.lorrano.chinese.medicine.AppResources;

public class CustomTaiJiCircle extends View {

    //颜色默认值
    private int arcColor1 = 0xffebebeb;
    private int arcColor2 = 0xffebebeb;
    private int arcColor3 = 0xffebebeb;
    private int arcColor4 = 0xffebebeb;

    /**
     * arcPaint1 to arcPaint4 stroke the bottom-right, bottom-left, top-left and top-right quarters
     * in that order, because Android arc angles start at 3 o'clock and run clockwise.
     */
    private Paint arcPaint1 = new Paint();
    private Paint arcPaint2 = new Paint();
    private Paint arcPaint3 = new Paint();
    private Paint arcPaint4 = new Paint();

    private Paint crossPaint;
    //描边画笔
    private Paint strokePaint = new Paint();
    //文字画笔
    private Paint textPaint;
    //中心点X坐标
    private int centerX = getWidth() / 2;
    //中心点Y坐标
    private int centerY = getHeight() / 2;

    //内环半径
    int innerRadius = 0;
    //外环半径（包括色环）
    int outerRadius = 0;
    //色环宽度
    int ringWidth = 0;
    //内环半径平方
    float innerRadiusSquared = 0.0F;
    //外环半径平方
    float outerRadiusSquared = 0.0F;
    /**
     * Halved in integer arithmetic before the float conversion, so a ring width of 161 gives 80.0.
     */
    private float halfRingWidth = 0.0F;

    /**
     * Half-length of the inner circle's chord lying halfRingWidth from the centre,
     * sqrt(innerRadius² - halfRingWidth²).
     */
    private float chordHalf = 0.0F;

    private String labelWang = "望";
    private String labelWen = "闻";
    private String labelWen1 = "问";
    private String labelQie = "切";

    /**
     * Once set, updateGeometry returns at once, so the centre and radii keep the values from the
     * first draw.
     */
    private boolean geometryReady = false;

    private ModelClickListener modelClickListener;

    //外边框间隙
    private int padding = 5;

    /**
     * onDraw sets it after drawing the bitmap, and dispatchDraw and onMeasure clear it. View.draw
     * calls onDraw before dispatchDraw, so it is false again at the start of each pass.
     */
    private boolean bitmapDrawn = false;

    private Context context;

    /**
     * Sets up every paint except the colours and widths that onDraw applies; the text size is 43
     * sp through sp2px, e.g. 129 px at a scaled density of 3.
     */
    public CustomTaiJiCircle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        arcPaint1.setAntiAlias(true);
        arcPaint1.setStyle(Paint.Style.STROKE);

        arcPaint2.setAntiAlias(true);
        arcPaint2.setStyle(Paint.Style.STROKE);

        arcPaint3.setAntiAlias(true);
        arcPaint3.setStyle(Paint.Style.STROKE);

        arcPaint4.setAntiAlias(true);
        arcPaint4.setStyle(Paint.Style.STROKE);

        crossPaint = new Paint();
        crossPaint.setAntiAlias(true);
        crossPaint.setARGB(255, 0, 0, 0);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xff807b79);
        textPaint.setTextSize(sp2px(context, 43));

        this.context = context;
        labelWang = context.getResources().getString(AppResources.StringRes.wang);
        labelWen = context.getResources().getString(AppResources.StringRes.wen);
        labelWen1 = context.getResources().getString(AppResources.StringRes.wen1);
        labelQie = context.getResources().getString(AppResources.StringRes.qie);
    }

    public void setModelClickListener(ModelClickListener modelClickListener) {
        this.modelClickListener = modelClickListener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        bitmapDrawn = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This must come first, because the centre and radii stay zero until a draw takes place
        // with the laid-out size.
        updateGeometry();
        // 画边框外圆圈 内部空格 描边
        strokePaint.setColor(0xff807b79);
        strokePaint.setStrokeWidth(2);

        // 颜色设置
        arcPaint1.setColor(arcColor1);
        arcPaint1.setStrokeWidth(ringWidth);
        arcPaint2.setColor(arcColor2);
        arcPaint2.setStrokeWidth(ringWidth);
        arcPaint3.setColor(arcColor3);
        arcPaint3.setStrokeWidth(ringWidth);
        arcPaint4.setColor(arcColor4);
        arcPaint4.setStrokeWidth(ringWidth);

        // Each arc is stroked at the ring's mid radius with the ring's full width, so it covers
        // innerRadius to outerRadius; with innerRadius 160 and ringWidth 160 the mid radius is
        // 240.
        int arcRadius1 = innerRadius + ringWidth / 2;
        RectF arcRect = new RectF(centerX - arcRadius1,
                centerY - arcRadius1,
                centerX + arcRadius1,
                centerY + arcRadius1);
        Path oval = new Path();
        oval.addArc(arcRect, 0, 90);
        canvas.drawPath(oval, arcPaint1);

        Path oval1 = new Path();
        oval1.addArc(arcRect, 90, 90);
        canvas.drawPath(oval1, arcPaint2);

        Path oval2 = new Path();
        oval2.addArc(arcRect, 180, 90);
        canvas.drawPath(oval2, arcPaint3);

        Path oval3 = new Path();
        oval3.addArc(arcRect, 270, 90);
        canvas.drawPath(oval3, arcPaint4);

        // 描边
        strokePaint.setColor(0xff807b79);
        strokePaint.setStrokeWidth(2);
        // The outline lies padding pixels outside the ring, e.g. radius 325 for an outer radius of
        // 320.
        canvas.drawCircle(centerX, centerY, innerRadius + ringWidth + padding, strokePaint);

        // 边框线
        canvas.drawLine((float) centerX, (float) centerY + (float) outerRadius, (float) centerX, (float) centerY + (float) innerRadius, this.crossPaint);
        // Together with the line above and the two below, these radial segments lie along the axes
        // from innerRadius to outerRadius and mark the quadrant borders that regioStyle uses.
        canvas.drawLine((float) centerX, (float) centerY - (float) outerRadius, (float) centerX, (float) centerY - (float) innerRadius, this.crossPaint);
        canvas.drawLine((float) centerX - (float) outerRadius, (float) centerY, (float) centerX - (float) innerRadius, (float) centerY, this.crossPaint);
        canvas.drawLine((float) centerX + (float) outerRadius, (float) centerY, (float) centerX + (float) innerRadius, (float) centerY, this.crossPaint);

        // 文字区域
        drawLabels(canvas);

        // 太极图
        if (!bitmapDrawn) {
            bitmapDrawn = true;
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), AppResources.DrawableRes.tcm_taiji);
            Paint paint = new Paint();
            // The bitmap is drawn unscaled with its top-left corner innerRadius/2 left of and
            // above the centre, so it is centred only when it is innerRadius pixels square.
            canvas.drawBitmap(bitmap, centerX - innerRadius / 2, centerY - innerRadius / 2, paint);

            Paint paint1 = new Paint();
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setAntiAlias(true);
            paint1.setColor(0xff807b79);
            paint1.setStrokeWidth(22);
            // The same outline circle is painted again at 22 px width, covering the 2 px stroke
            // drawn earlier.
            canvas.drawCircle(centerX, centerY, innerRadius + ringWidth + padding, paint1);
        }
    }

    /**
     * All offsets come from the text bounds of labelWang alone, and drawText takes each position
     * as the left end of the baseline.
     */
    private void drawLabels(Canvas canvas) {
        Rect bounds = new Rect();
        this.textPaint.getTextBounds(this.labelWang, 0, this.labelWang.length(), bounds);
        int mTextLen = bounds.width();
        int mTextHeight = bounds.height();
        // 文字对角线长度的 √2/4
        float pd2ba = (float) ((float) Math.sqrt(mTextLen * mTextLen + mTextHeight * mTextHeight) * Math.sqrt(2.0) / 4.0);
        // This is each axis offset of the point at half the outer radius on a 45 degree diagonal,
        // outerRadius·√2/4; an outer radius of 320 gives about 113.1.
        float pd2ba1 = (float) (this.outerRadius * Math.sqrt(2.0) / 4.0);
        float yCoord = (float) this.centerY - pd2ba1;
        float xCoord = (float) this.centerX - pd2ba1;

        Paint topRingPaint = new Paint(16711680);
        topRingPaint.setStrokeWidth(30);
        topRingPaint.setStyle(Paint.Style.FILL);
        topRingPaint.setColor(0xffff0000);
        // The labels are drawn top-left, bottom-right, bottom-left and top-right, which match
        // regioStyle codes 6, 9, 8 and 7, each pushed outward from its diagonal point by multiples
        // of pd2ba.
        canvas.drawText(this.labelWang, xCoord - 2.0F * pd2ba, yCoord - 3.0F * pd2ba / 8.0F, this.textPaint);

        float xCoord1 = (float) this.centerX + pd2ba1;
        float yCoord1 = (float) this.centerY + pd2ba1;
        canvas.drawText(this.labelQie, xCoord1 + pd2ba / 2.0F, yCoord1 + 3.0F * pd2ba / 2.0F, this.textPaint);

        float xCoord2 = (float) this.centerX - pd2ba1;
        float yCoord3 = (float) this.centerY + pd2ba1;
        canvas.drawText(this.labelWen1, xCoord2 - 2.0F * pd2ba - 2.0F * pd2ba / 8.0F, yCoord3 + 3.0F * pd2ba / 2.0F, this.textPaint);

        float xCoord3 = (float) this.centerX + pd2ba1;
        float yCoord2 = (float) this.centerY - pd2ba1;
        canvas.drawText(this.labelWen, xCoord3, yCoord2 - 3.0F * pd2ba / 8.0F, this.textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                Log.e("TAG", "LinearLayout onTouchEvent 按住");
                if (isContentRing(x, y)) {
                    regioStyle(x, y);
                }
                // Any press is consumed, inside or outside the ring, so that the later events of
                // the gesture reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                Log.e("TAG", "LinearLayout onTouchEvent 移动");
                break;

            case MotionEvent.ACTION_UP:

                Log.e("TAG", "LinearLayout onTouchEvent onTouch抬起");
                // The reported quadrant comes from the release point; the region computed on the
                // press is discarded.
                if (isContentRing(x, y)) {
                    int regioStyle = regioStyle(x, y);
                    if (modelClickListener != null) {

                        modelClickListener.onModelClick(regioStyle);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    // 6: 左上, 7: 右上, 8: 左下, 9: 右下
    public int regioStyle(float x, float y) {

        // Because choose starts at 6, points on either axis or outside the outerRadius box also
        // give 6; e.g. with centre (400, 400), a touch at (500, 300) gives 7.
        int choose = 6;

        if ((x > (float) this.centerX && x < (float) this.centerX + (float) this.outerRadius)) {

            if (y > (float) this.centerY && y < (float) this.centerY + (float) this.outerRadius) {
                choose = 9;
            } else if (y < (float) this.centerY && y > (float) this.centerY - (float) this.outerRadius) {
                choose = 7;
            }
        } else if ((x < (float) this.centerX && x > (float) this.centerX - (float) this.outerRadius)) {

            if (y < (float) this.centerY && y > (float) this.centerY - (float) this.outerRadius) {
                choose = 6;

            } else if (x < (float) this.centerX && x > (float) this.centerX - (float) this.outerRadius &&
                    y > (float) this.centerY && y < (float) this.centerY + (float) this.outerRadius) {
                choose = 8;
            }
        }

        return choose;
    }

    /**
     * Compares the squared distance from the centre with the squared radii, using strict bounds
     * and no square root; with centre (400, 400) and radii 160 and 320, a touch at (600, 400)
     * gives 40000 and is inside.
     */
    public boolean isContentRing(float x, float y) {
        float pd2a = (x - (float) this.centerX) * (x - (float) this.centerX);
        float pd2b = (y - (float) this.centerY) * (y - (float) this.centerY);
        float pd2c = pd2a + pd2b;

        if (pd2c > this.innerRadiusSquared && pd2c < this.outerRadiusSquared) {

            return true;
        }
        return false;
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
     */
    public static int dp2px(Context context, float dp) {
        float v = context.getResources().getDisplayMetrics().density;
        return (int) (dp * v + 0.5F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        bitmapDrawn = false;
    }

    /**
     * The radius is four fifths of the smaller half-side and is split between the inner disc and
     * the ring, so an odd radius gives the ring the extra pixel.
     */
    private void updateGeometry() {

        if (geometryReady) return;
        geometryReady = true;

        this.centerX = getWidth() / 2;
        this.centerY = getHeight() / 2;
        // For an 800 x 800 view the centre is 400 and the radius 320, giving innerRadius 160,
        // ringWidth 160 and outerRadius 320.
        int radius = 4 * (this.centerX > this.centerY ? this.centerY : this.centerX) / 5;

        this.innerRadius = radius / 2;
        this.ringWidth = radius - this.innerRadius;
        this.outerRadius = this.innerRadius + this.ringWidth;
        this.innerRadiusSquared = (float) (this.innerRadius * this.innerRadius);
        this.outerRadiusSquared = (float) (this.outerRadius * this.outerRadius);
        this.halfRingWidth = (float) (this.ringWidth / 2);
        this.chordHalf = (float) Math.sqrt((double) (this.innerRadiusSquared - this.halfRingWidth * this.halfRingWidth));

    }

    /**
     * Like dp2px, but it uses scaledDensity, so the user's font size setting changes the result.
     */
    public static int sp2px(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5F);
    }

}
