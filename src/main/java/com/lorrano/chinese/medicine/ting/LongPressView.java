/*
 * ImageView that, when enabled, turns a press held for one second without moving into a long-press
 * event. Each ACTION_DOWN posts a delayed task. That task fires only if no later press has
 * started, the finger is still down, and it has not drifted more than 20 px; it then calls
 * performLongClick and the listener's onLongPress. Release and cancel are reported through
 * onRelease. When long press is disabled, touches go to the normal ImageView handling.
 */
package com.lorrano.chinese.medicine.ting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.common.util.LogUtil;

/**
 * 支持长按的 ImageView
 */
@SuppressLint("AppCompatCustomView")
public class LongPressView extends ImageView{

    private int downX;
    private int downY;
    /**
     * Counts the delayed tasks still pending. Each press adds one and each task removes one, so
     * only the task from the latest press sees zero.
     */
    private int pressCount;
    private boolean released;
    private boolean moved;

    private LongPressListener listener;
    private Runnable longPressTask;
    private boolean longPressEnabled = false;//是否开启长按

    public LongPressView(Context context) {
        super(context);
        initLongPressTask();
    }


    public LongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLongPressTask();
    }

    public void setEnableLongPress(boolean enable){ //是否开启长按事件
        this.longPressEnabled = enable;
    }

    /**
     * Overloads View.setOnLongClickListener with this class's own listener type; the standard
     * listener is left untouched.
     */
    public void setOnLongClickListener(LongPressListener l){
        this.listener = l;
    }

    protected void initLongPressTask(){
        this.longPressTask = new Runnable() {
            @Override
            public void run() {
                pressCount--;
                LogUtil.e(" on long click isMoved is "+moved);
                // Example: down, up, then down again within a second leaves two tasks. The first
                // task drops the count to 1 and does nothing; the second drops it to 0 and fires
                // if the second press is still held.
                if (pressCount <= 0 && !released && !moved) {
                    performLongClick();
                    LogUtil.e(" on long click");
                    if(listener != null)
                        listener.onLongPress();
                }
            }
        };
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!longPressEnabled){
            return super.onTouchEvent(event);
        }

        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = eventX;
                downY = eventY;
                pressCount++;
                released = false;
                moved = false;
                LogUtil.e(" on long click111");
                // 延时
                postDelayed(longPressTask, 1000);
                break;
            case MotionEvent.ACTION_MOVE:
                if(!moved) { // 是否移动了
                    // A drift of more than 20 px on either axis cancels the pending long press for
                    // this gesture.
                    if ((Math.abs(downX - eventX) > 20 || Math.abs(downY - eventY) > 20)) {
                        moved = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                released = true;
                if (listener != null)
                    listener.onRelease();
                break;
            default:
                break;
        }
        // All events are consumed while long press is enabled, so ImageView's own click handling
        // does not run.
        return true;
    }

    public interface LongPressListener{
        void onRelease();

        void onLongPress();
    }

}
