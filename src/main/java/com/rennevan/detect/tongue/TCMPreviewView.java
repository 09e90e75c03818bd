/*
 * Camera preview view for tongue detection. It takes its measured size from the base class's
 * previewSize, and it reads the capture and save rotations and the preview height from resources.
 * It links to the shade overlay: a touch on the overlay restarts autofocus and resizes the
 * overlay, and each focus event shows the overlay's focus rectangle briefly through two runnables
 * that are posted with a delay.
 */
package com.rennevan.detect.tongue;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ai.camera.detect.DetectPreviewView;
import com.common.util.LogUtil;

/**
 * 舌诊相机预览视图，从DetectPreviewView继承主要在于调整尺寸
 * */
public class TCMPreviewView extends DetectPreviewView {
    private Runnable hideFocusRunnable;
    private Runnable showFocusRunnable;
    private TCMTongueShadeView tongueShadeView;
    //dimens中配置的预览高度，为0时按屏幕高度计算
    private int previewHeight = 0;
    private View parentView;
    public TCMPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A zero dimen value is kept, and getPreviewH then falls back to a share of the screen
        // height.
        previewHeight = getResources().getDimensionPixelSize(R.dimen.tcmTongueDetectPreviewH);
        LogUtil.e("tcmTongueDetectPreviewH is " + previewHeight);
        this.initRunnables();
    }

    /**
     * The runnables are created once so the same instances are posted every time. The show
     * runnable schedules the hide, so after a touch at t the rectangle appears at t+1000 ms and
     * disappears at t+1500 ms.
     */
    private void initRunnables() {
        hideFocusRunnable = new Runnable() {
            @Override
            public void run() {
                if(tongueShadeView != null) {
                    tongueShadeView.setIsDrawFocusRect(false);
                }
            }
        };

        showFocusRunnable = new Runnable() {
            @Override
            public void run() {
                if(tongueShadeView != null) {
                    tongueShadeView.setIsDrawFocusRect(true);
                    hideFocusRectDelayed();
                }
            }
        };
    }


    @Override
    protected void applyMeasuredSize(int widthMeasureSpec, int heightMeasureSpec) {
        int rw = MeasureSpec.getSize(widthMeasureSpec);
        int rh = MeasureSpec.getSize(heightMeasureSpec);

        // Without a parent, and when previewSize is zero, this method sets no measured size of its
        // own.
        if ((null == parentView)) {
            return;
        }

        int realW = getContext().getResources().getDisplayMetrics().widthPixels;
        int realH = getContext().getResources().getDisplayMetrics().heightPixels;

        // previewSize holds the width at index 0 and the height at index 1. The same pair is
        // passed to updatePreviewSize and used as the measured size.
        if(previewSize[0] != 0 && previewSize[1] != 0) {
            int height = previewSize[1];
            int width = previewSize[0];
            LogUtil.e("TCMPreviewView width is " + width + "TCMPreviewView height is " + height);
            updatePreviewSize(width, height);
            setMeasuredDimension(width, height);
        }
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    @Override
    protected int getPreviewCaptureBackRotation() {
        // The string resource must hold a plain integer, because parseInt throws on anything else.
        // The same applies to the two rotation methods below.
        String str = getResources().getString(R.string.previewCaptureBackRotation);
        int rotation = Integer.parseInt(str);
        LogUtil.e("rotation is " + rotation);
        return rotation;
    }

    @Override
    protected int getPreviewCaptureFontRotation() {
        String str = getResources().getString(R.string.previewCaptureFontRotation);
        int rotation = Integer.parseInt(str);
        LogUtil.e("rotation is " + rotation);
        return rotation;
    }

    @Override
    protected int getPreviewH() {
        int h;
        if(previewHeight == 0) {
            // When no dimen is configured, the height is 45% of the screen; for example, 1920
            // pixels gives 864.
            h = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.45);
        }else{
            h = previewHeight;
        }
        LogUtil.e("tcmTongueDetectPreviewH is " + previewHeight + " h is " + h);
        return h;
    }

    @Override
    protected int getFontSaveRotate(){
        String str = getResources().getString(R.string.fontSaveRotate);
        return Integer.parseInt(str);
    }

    public void setTCMTongueShadeView(TCMTongueShadeView shadeView) {
        this.tongueShadeView = shadeView;
        if(tongueShadeView != null) {
            // The listener returns false so the touch is not consumed. Autofocus is cancelled
            // before the overlay is resized and autofocus is started again.
            this.tongueShadeView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    //用户手动触发对焦
                    Log.e("auto", " auto event is " + motionEvent.getAction());
                    showFocusRectDelayed();
                    camera.cancelAutoFocus();
                    syncShadeSize();
                    startAutoFocus();
                    return false;
                }
            });
        }
    }

    private void hideFocusRectDelayed() {
        // The hide is posted on this view while the show is posted on the overlay. Both run on the
        // UI thread.
        postDelayed(hideFocusRunnable, 500L);
    }

    private void showFocusRectDelayed() {
        if(tongueShadeView != null) {
            tongueShadeView.postDelayed(showFocusRunnable, 1000L);
        }
    }

    /**
     * Both the start and the completion of autofocus schedule the rectangle, so each focus cycle
     * can flash it twice.
     */
    @Override
    protected void onAutoFocusStart(boolean success, Camera focusCamera) {
        showFocusRectDelayed();
    }

    @Override
    public void onAutoFocus(boolean succeeded, Camera camera) {
        super.onAutoFocus(succeeded, camera);
        showFocusRectDelayed();
    }


    /**
     * The base class syncs first. The overlay then gets the current previewSize, and requestLayout
     * makes its onMeasure adopt that size and mark its regions for rebuilding.
     */
    @Override
    protected void syncShadeSize() {
        super.syncShadeSize();
        if(tongueShadeView != null) {
            tongueShadeView.setSize(previewSize[0], previewSize[1]);
            tongueShadeView.requestLayout();
        }
    }
}
