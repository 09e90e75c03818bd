/*
 * Shows a photo filling the whole layout with a fixed 20dp star icon laid over its top-right
 * corner. The display density is read once in init and used by dpToPx to size the star.
 * setImgPhoto keeps the last shown bitmap in a field so it can recycle it when a different one
 * replaces it.
 */
package com.common.ui.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.ui.ResourceIds;

import java.lang.ref.WeakReference;

public class DGSettingPhotoLayout extends RelativeLayout {
    private ImageView photoView;
    private ImageView starView;
    private Bitmap photoBitmap;
    private float density = 1.0f;
    private boolean gone = false;

    public DGSettingPhotoLayout(Context context) {
        super(context);
        init(context);
    }

    public DGSettingPhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors run this; children are added photo first, then star, so the star is drawn
     * above the photo.
     */
    private void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        photoView = new ImageView(context);
        LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        photoView.setLayoutParams(params);
        this.addView(photoView);
        starView = new ImageView(context);
        params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // At density 2.0, dpToPx(20) gives 40 px for both width and height.
        params.height = params.width = dpToPx(20);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        starView.setLayoutParams(params);
        starView.setImageDrawable(getResources().getDrawable(ResourceIds.DrawableRes.icon_star_fullx));
        this.addView(starView);
    }

    public ImageView getPhotoImageView() {
        return this.photoView;
    }

    public ImageView getWeekPhotoImageView() {
        //weak reference of photo image view
        WeakReference<ImageView> w = new WeakReference<ImageView>(photoView);
        return w.get();
    }

    private int dpToPx(int dp) {
        // Adding 0.5 before the int cast rounds to nearest: at density 1.5, 7 dp gives 10.5 + 0.5
        // = 11.0, cast to 11.
        return (int) (dp * density + 0.5);
    }

    /**
     * show photo from bitmap, recycling the previously shown one
     * @param b the bitmap to show; null is ignored
     */
    public void setImgPhoto(Bitmap b) {
        if (b==null){
            return;
        }
        // The view is cleared first so it no longer holds the old bitmap when that bitmap is
        // recycled below.
        photoView.setImageBitmap(null);
        // Recycling is skipped when the same bitmap is passed again, which would free the image
        // about to be shown, and when the old one is already recycled.
        if (photoBitmap != null && photoBitmap != b && !photoBitmap.isRecycled()) {
            photoBitmap.recycle();
            photoBitmap = null;
        }
        photoBitmap = b;
        this.photoView.setImageBitmap(b);
    }

    /**
     * Mirrors the visibility into gone: true only for GONE, false for VISIBLE and INVISIBLE.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility==GONE){
            gone = true;
        }else{
            gone = false;
        }
    }
}
