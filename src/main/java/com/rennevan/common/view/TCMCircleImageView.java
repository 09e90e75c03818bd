/*
 * Image view that crops bitmaps to a round shape before showing them. Nulls, recycled bitmaps and
 * non-bitmap drawables pass through unchanged. A one-shot flag lets the next drawable skip the
 * rounding.
 */
package com.rennevan.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.common.util.BitmapUtil;

public class TCMCircleImageView extends ImageView {
    /**
     * When true, the next setImageDrawable call shows the drawable as given and then clears the
     * flag.
     */
    boolean first = false;
    public TCMCircleImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirst(boolean firstSet) {
        this.first = firstSet;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        Log.e("tcm", " tcm setImagBitmap bitmap is " + bitmap);
        if(bitmap == null||bitmap.isRecycled()) {
            super.setImageBitmap(bitmap);
            return;
        }
        Bitmap roundBitmap = BitmapUtil.toRoundBitmap(bitmap);
        // The source bitmap is recycled after rounding, so callers must not reuse the bitmap they
        // passed in.
        bitmap.recycle();
        super.setImageBitmap(roundBitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        Log.e("tcm1", " tcm setImageDrawable bitmap is " + drawable + " isFirst is " + first);
        if (first) {
            super.setImageDrawable(drawable);
            first = false;
            return;
        }
        if(null == drawable || !(drawable instanceof BitmapDrawable)) {
            super.setImageDrawable(drawable);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        if(bitmap == null||bitmap.isRecycled()) {
            // A null or recycled bitmap inside the drawable clears the image instead of drawing
            // it.
            super.setImageDrawable(null);
            return;
        }
        Bitmap roundBitmap = BitmapUtil.toRoundBitmap(bitmap);
        // Unlike setImageBitmap, this path does not recycle the source bitmap.
        super.setImageDrawable(new BitmapDrawable(roundBitmap));
    }
}
