/*
 * ImageView subclass that adds only the two standard constructors, so in layouts it behaves as a
 * plain ImageView.
 */
package com.rennevan.detect.tongue;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TCMPreviewImg extends ImageView {
    public TCMPreviewImg(Context context) {
        super(context);
    }

    public TCMPreviewImg(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
