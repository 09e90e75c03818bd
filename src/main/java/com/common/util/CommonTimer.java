/*
 * Counts whole seconds on the thread that created the timer. A Runnable reposts itself on a
 * Handler every perTime milliseconds, adds one to the count and reports it to the listener.
 * startTime and stopTime both reset the count to zero, and each ignores a repeated call.
 */
package com.common.util;

import android.os.Handler;

/**
 * 计时器
 * */
public class CommonTimer {

    private Runnable mRunner;
    private OnTimeChangedListener mTimeChangedListener;

    private Handler mHandler;

    private int mTime = 0;
    private int perTime = 1000;//1000毫秒

    private boolean isStart = false;

    public CommonTimer() {
        // new Handler() binds to the Looper of the constructing thread, so that thread must have
        // one. Ticks and listener calls run there.
        mHandler = new Handler();
        initRunner();
    }

    private void initRunner() {
        mRunner = new Runnable() {

            public void run() {
                if (isStart) {
                    // Reposts before counting, and only while started. The listener first receives
                    // 1, one period after startTime.
                    mHandler.postDelayed(this, perTime);// again
                    mTime++;
                    if (null != mTimeChangedListener) {
                        mTimeChangedListener.timeChange(mTime);
                    }
                }

            }
        };

    }

    public void startTime() {
        if (isStart) {
            return;
        }
        isStart = true;
        if (mRunner != null) {
            mHandler.removeCallbacks(mRunner);
        }
        mTime = 0;
        mHandler.postDelayed(mRunner, perTime);
    }

    public void stopTime() {
        if (!isStart) {
            return;
        }
        isStart = false;
        mTime = 0;

        if (mRunner != null) {
            mHandler.removeCallbacks(mRunner);
        }

    }

    public void setOnTimeChange(OnTimeChangedListener timeChangedListener) {
        mTimeChangedListener = timeChangedListener;
    }

    public interface OnTimeChangedListener {
        public void timeChange(int time);
    }

}
