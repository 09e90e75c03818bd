/*
 * Passes its two- and three-argument constructors straight to TCMVideoView, so it can be named in
 * layouts under this package and behaves the same.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.util.AttributeSet;

import com.rennevan.video.record.TCMVideoView;

public class MyVideoView extends TCMVideoView {
    public MyVideoView ( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
    }

    public MyVideoView ( Context context, AttributeSet attrs ) {
        super( context, attrs );
    }
}
