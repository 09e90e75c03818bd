/*
 * Draws red dashed vertical lines that split the view into columnCount columns. With the default
 * of 5 it draws four lines, each from the top edge to the bottom edge, at one to four column
 * widths from the left.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

public class TCMQieLineView extends View{

    private int columnCount = 5;

    Paint dashPaint;

    public TCMQieLineView ( Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
        initPaint();
    }

    private void initPaint(){
        dashPaint = new Paint(  );
        dashPaint.reset();
        dashPaint.setAntiAlias( true );
        dashPaint.setStyle( Paint.Style.STROKE  );
        // The stroke is 2 dp, but the dash lengths below are raw pixels and do not scale with
        // density.
        dashPaint.setStrokeWidth(  dpToPx( 2 ));
        dashPaint.setColor( Color.RED );
        // Dashes of 5 px on and 5 px off, starting 1 px into the pattern.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[] {5, 5, 5,5}, 1);
        dashPaint.setPathEffect( dashPathEffect );
    }

    private int dpToPx( int dp ) {
        return ( int ) (dp * getResources().getDisplayMetrics().density + 0.5);
    }

    @Override
    public void onDraw ( Canvas canvas ) {
        super.onDraw( canvas );

        int layoutWidth = getWidth();
        int layoutHeight = getHeight();
        // Integer division, so any remainder goes to the last column. Example: width 1003 gives
        // lines at 200, 400, 600 and 800, leaving 203 px on the right.
        int width = layoutWidth / columnCount;
        for(int i = 1; i < columnCount; i++){
            float x = width * i;
            Path path = new Path();
            path.moveTo( x, 0 );
            path.lineTo( x, layoutHeight );
            canvas.drawPath( path, dashPaint );
        }
    }
}
