/*
 * Draws a scrolling line trace from WavePoint values. addPoint appends each point until the list
 * holds maxPoints, the number that fit across the width at pointSpacing. After that it drops the
 * oldest point, rebases the new point's x and shifts every point left by one spacing. onDraw joins
 * consecutive points with straight lines, scaling y by waveScale. Height is fixed to 45% of the
 * screen height minus the title height, getBitmap snapshots the current drawing, and initData
 * clears the trace.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.common.util.CommonUtil;
import com.lorrano.chinese.medicine.qie.QieLayoutUtil;
import com.lorrano.chinese.medicine.resources.qie.QieResources;

import java.util.ArrayList;
import java.util.List;

public class TCMDrawWaveformView extends View{
    private float density=1;
    private int maxPoints=0;
    /**
     * Read from the dimen resource named "tcmTitleHeight", looked up by name at runtime.
     */
    private int titleHeight=0;
    /**
     * Counts every point added since initData, unlike points.size(), which stops at maxPoints.
     */
    private int pointCount=0;

    private int drawBarHeight=0;

    private int waveScale = 20;
    private float pointSpacing = 2;
    private ArrayList<WavePoint> points = new ArrayList<WavePoint>();
    private ArrayList<WavePoint> cachedPoints = new ArrayList<WavePoint>();
    /**
     * Twice the margin1 dimension; it is subtracted twice from the screen width.
     */
    private final int margin;
    Paint paint;

    public TCMDrawWaveformView ( Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
        int padding = getResources().getDimensionPixelSize( QieResources.Dimen.tcmPadding1 );
        int recordPadding = getResources().getDimensionPixelSize( QieResources.Dimen.tcmQieRecordMargin );
        margin = getResources().getDimensionPixelSize( QieResources.Dimen.margin1 ) * 2;
        // Example: width 1080, margin 32, padding 16 and recordPadding 24 leave 1080 - 64 - 32 -
        // 48 = 936 px; at density 3 the spacing is 6, so maxPoints is 156.
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels - margin * 2 - padding * 2 - recordPadding * 2 ;
        density = context.getResources().getDisplayMetrics().density;
        pointSpacing = 2 * density;
        maxPoints = ( int ) (widthPixels / pointSpacing);
        int titleHeightRes = CommonUtil.getDimenResId( getContext(), "tcmTitleHeight" );
        titleHeight = getResources().getDimensionPixelSize( titleHeightRes );

        int drawBarHeightRes = CommonUtil.getDimenResId( getContext(), "tcmDrawBarHeight" );
        drawBarHeight = context.getResources().getDimensionPixelSize( drawBarHeightRes ) ;

        int subst = QieLayoutUtil.getDensityPadding( context );
        waveScale = subst;

        paint = new Paint();
        paint.setAntiAlias( true );
        paint.setARGB( 255, 0xff, 0xbf, 0xc9 );
        paint.setStrokeJoin( Paint.Join.ROUND );
        CornerPathEffect cornerPathEffect = new CornerPathEffect( 200 );
        paint.setPathEffect( cornerPathEffect );
        // A 1 dp stroke, rounded to whole pixels by dpToPx.
        paint.setStrokeWidth( dpToPx( 1 ) );
    }

    public void initData(){
        pointCount=0;
        points.clear();
    }

    public int dpToPx(int dp){
        float density = this.density;
        // Rounds half up; density 2.75 turns 1 dp into 3.25 and then 3 px.
        return ( int ) ( dp * density + 0.5 );
    }

    public void addPoint(WavePoint point){
        int pointCount = points.size();
        if (pointCount >= maxPoints) {
            // Example with maxPoints 100, spacing 2, pointCount 100 and x 200: drawCount 1 and
            // page 1 move x by 0 + 2 to 198, and the loop below then moves it to 196.
            int drawCount = (this.pointCount % maxPoints) + 1;
            int page = this.pointCount / maxPoints;
            WavePoint p0 = points.get(0);
            points.remove(0);
            point.x = point.x - (page - 1) * maxPoints * pointSpacing - drawCount * pointSpacing;
            points.add(point);
            // The local pointCount is the size before the removal, which equals maxPoints, so the
            // loop shifts every point including the one just added.
            for(int i = 0; i < pointCount; i++){
                points.get( i ).x -= pointSpacing;
            }
        } else {
            points.add(point);
        }
        ++this.pointCount;
        invalidate();
    }


    @Override
    public void onDraw ( Canvas canvas ) {
        super.onDraw( canvas );
        int height = getHeight();
        // After this the origin sits at the bottom edge, so the scaled y values that land inside
        // the view are those from -height up to 0.
        canvas.translate( 0, (float) height );
        int baseY = (int) (height / 5);
        int barHeight = drawBarHeight;
        if(!CommonUtil.isOrientationLandscape( getContext())){
            baseY = (int) (height / 2);
        }
        canvas.translate( 0, 0 );
        List<WavePoint> ps = this.points;
        int length = ps.size();
        if(length == 0) {
            return;
        } else if(length == 1){
            int offset = 0;
            WavePoint p0 = ps.get( 0 );
            float x0 = p0.x + offset;
            float y0 = p0.y;
            canvas.drawPoint( x0, y0, paint );
        } else {
            WavePoint p2;
            WavePoint p3;
            float mY;
            Path p = new Path();

            p2 = ps.get( 0 );

            for ( int i = 1; i < length; i++ ) {
                p3 = ps.get( i );

                float mX = p3.x + 0;
                 mY = p3.y * waveScale;
                 float p2X = p2.x + 0;
                float p2Y = p2.y * waveScale;
                canvas.drawLine( p2X,p2Y,mX,mY,paint
                );
                p2 = p3;
            }

        }
    }

    @Override
    public void onMeasure ( int widthMeasureSpec, int heightMeasureSpec ) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        int width = MeasureSpec.getSize( widthMeasureSpec );
        int heightPixels = getContext().getResources().getDisplayMetrics().heightPixels;
        // Width is the spec size in any mode; height is (screen height - titleHeight) * 0.45,
        // truncated.
        int h = (heightPixels - titleHeight);
        setMeasuredDimension(width,  (int) (h * 0.45f));
    }

    public Bitmap getBitmap(){
        // Building the cache renders the current points into it; caching is switched off again
        // once the bitmap has been made from it.
        this.setDrawingCacheEnabled( true );
        this.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap( this.getDrawingCache() );
        this.setDrawingCacheEnabled( false );
        return bitmap;
    }
}
