package com.lorrano.chinese.medicine.qie.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TCMQiePreviewView extends View {
    private boolean attached = false;
    private FrameProcessor drawThread;

    public TCMQiePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attached = true;
    }

    public void setDrawView(TCMDrawWaveformView drawView){
        // The first call creates and starts one FrameProcessor; later calls only change its
        // waveform target and start no second thread.
        if(drawThread == null){
            drawThread = new FrameProcessor(getContext(), null);
            drawThread.start();
        }
        drawThread.setWaveformView(drawView);
    }
}
