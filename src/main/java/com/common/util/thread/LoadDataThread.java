/*
 * Worker thread with its own Looper that runs data loading off the calling thread. run builds the
 * handler, releases the latch, calls initData and then loops. refresh, loadMore and sendMessage
 * post codes that dealMessage routes to the abstract load methods on this thread. The thread must
 * be started first, since those calls wait on the latch until the handler exists.
 */
package com.common.util.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

public abstract class LoadDataThread extends Thread{
    public Handler mLoadDataHandler ;
    private final CountDownLatch mHandlerReady = new CountDownLatch(1);
    public static final int INIT_ADAPT = 300 ;
    public static final int REFRESH = 301 ;
    public static final int LOADMORE = 302 ;
    public static final int DELETE_SUCCESS = 303 ;


    @Override
    public void run() {
        super.run();
        Looper.prepare();
        // Created after Looper.prepare, so the Handler binds to this thread's Looper and its
        // messages run here.
        mLoadDataHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                dealMessage(msg);
            }
        };
        mHandlerReady.countDown();
        // init
        initData();
        Looper.loop();
    }

    /**
     * DELETE_SUCCESS and any other code fall to the default case and are ignored.
     */
    public void dealMessage(Message msg){
        switch (msg.what){
            case REFRESH:
                refreshData();
                break;
            case LOADMORE:
                loadMoreData();
                break;
            case INIT_ADAPT:
                initData();
                break;
            default:
                break;
        }
    }

    public abstract void refreshData();

    public abstract void loadMoreData();

    public abstract void initData();

    public void quitThread(){
        // Quitting the Looper ends loop() and so ends run, and messages still queued are dropped.
        getLoadDataHandler().getLooper().quit();
    }

    private Handler getLoadDataHandler(){
        boolean interrupted = false;
        // Keeps waiting through interrupts, then restores the interrupt flag so the caller still
        // sees it.
        while (true) {
            try {
                mHandlerReady.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return mLoadDataHandler;
    }

    public void refresh(){
        getLoadDataHandler().sendEmptyMessage(REFRESH);
    }

    public void loadMore(){
        getLoadDataHandler().sendEmptyMessage(LOADMORE);
    }

    public void sendMessage(int requestCode){
        getLoadDataHandler().sendEmptyMessage(requestCode);
    }
}
