/*
 * Recording surface that adds nothing of its own; the two-argument constructor forwards context
 * and attributes so the view can be inflated from a layout.
 */
package com.common.video;

import android.content.Context;
import android.util.AttributeSet;

import com.common.video.record.VideoRecordSurface;

public class FocusSurfaceView extends VideoRecordSurface{

	public FocusSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
