/*
 * Camera preview container whose children are the tongue shade overlay and the preview view. When
 * inflation finishes it looks both children up by id and links them, so the preview can size
 * itself against this parent and push its size into the overlay. The layout pass keeps the
 * positions chosen by FrameLayout. The centered offsets it computes are only logged.
 */
package com.rennevan.detect.tongue;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.common.util.LogUtil;

/**
 * 检测页面中的相机预览容器，其中包含蒙层视图TCMTongueShadeView
 * 和相机真实预览视图TCMPreviewView对其进行控制
 * */
public class TCMPreviewFrameLayout extends FrameLayout {
    private TCMTongueShadeView tongueShadeView;

    private TCMPreviewView previewView;
    public TCMPreviewFrameLayout(@NonNull Context context) {
        super(context);
    }

    public TCMPreviewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TCMPreviewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tongueShadeView = findViewById(R.id.tcmTongueShadeView);
        previewView = findViewById(R.id.preview_view);
        // Both ids must exist in the inflated layout. The preview needs this parent reference
        // before it measures, because its applyMeasuredSize returns early without one.
        previewView.setParentView(this);
        previewView.setTCMTongueShadeView(tongueShadeView);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed,left,top,right,bottom);

        // These values are only used for the log line. For example, a height of 2000 gives
        // childTop 726, and the children stay where super.onLayout put them.
        int vh = getHeight();
        int previewW = previewView.getWidth();
        int previewH = previewView.getHeight();
        int tw = getWidth();

        int childLeft = (tw - previewW) / 2;
        int childTop = (int) (vh * 0.363);

        LogUtil.e("childTop is " + childTop);
    }
}
