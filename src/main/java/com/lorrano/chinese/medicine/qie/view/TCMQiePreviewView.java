/*
 * Runs a FrameProcessor thread tied to a TCMDrawWaveformView. setDrawView starts the thread on
 * first use and points it at the waveform view. Detaching from the window releases the thread, and
 * reattaching starts a new one for the remembered waveform view. The view draws nothing of its
 * own.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TCMQiePreviewView extends View {
    private boolean attached = false;
    private FrameProcessor drawThread;
    /**
     * Kept so onAttachedToWindow can rebuild the thread after onDetachedFromWindow released it.
     */
    private TCMDrawWaveformView waveformView;

    public TCMQiePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attached = true;
    }

    public void setDrawView(TCMDrawWaveformView drawView){
        // A call made while no FrameProcessor runs creates and starts one; later calls only
        // change its waveform target and start no second thread.
        waveformView = drawView;
        if(drawThread == null){
            drawThread = new FrameProcessor(getContext(), null);
            drawThread.start();
        }
        drawThread.setWaveformView(drawView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A null waveformView means setDrawView was never called, so no thread is started on
        // attach.
        if(drawThread == null && waveformView != null){
            setDrawView(waveformView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(drawThread != null){
            drawThread.release();
            // Cleared so the next attach or setDrawView creates a new thread instead of reusing
            // the released one.
            drawThread = null;
        }
    }
}
