/*
 * Routes response callbacks: a success with result code 0 goes to the empty doSuccess hook. Any
 * other code, and every onError, is passed through NetworkUtil.dispatchResponse to the held
 * Handler.
 */
package com.rennevan.common.network;

import android.content.Context;
import android.os.Handler;

import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;

public class TCMRequestListener implements ResponseListener {

    public Context mContext;

    protected Handler mHandler;

    public TCMRequestListener(Context ctx, Handler handler) {
        this.mContext = ctx;
        this.mHandler = handler;
    }

    @Override
    public void onSuccess(JsonResult result) {
        // A delivered response with a nonzero code counts as an error response, not a success.
        if (result.getCode() == 0) {
            doSuccess(result);
        } else {
            doErrorResponse(result);
        }
    }

    @Override
    public void onError(JsonResult result) {
        doError(result);
    }

    public void doSuccess(JsonResult result) {

    }

    public void doErrorResponse(JsonResult result) {
        NetworkUtil.dispatchResponse(mHandler, result);
    }

    protected void doError(JsonResult result) {
        NetworkUtil.dispatchResponse(mHandler, result);
    }

}
