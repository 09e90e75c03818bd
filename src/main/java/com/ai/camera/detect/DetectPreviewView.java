/*
 * Preview view subclass that adds nothing, only passing the context and XML attributes on to
 * PreviewView.
 */
package com.ai.camera.detect;

import android.content.Context;
import android.util.AttributeSet;

import com.rennevan.camera.detect.PreviewView;

public class DetectPreviewView extends PreviewView {
    public DetectPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
