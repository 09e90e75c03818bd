/*
 * A GET request that calls setHeaderSetting after base construction in both constructors, with or
 * without a response listener.
 */
package com.rennevan.common.network;

import android.app.Activity;

import com.common.net.ResponseListener;
import com.common.net.request.GetRequest;

public class TCMGetRequest extends GetRequest {
    public TCMGetRequest(Activity ctx, String url) {
        super(ctx, url);
        setHeaderSetting();
    }

    public TCMGetRequest(Activity ctx, String url, ResponseListener listener) {
        super(ctx, url, listener);
        setHeaderSetting();
    }
}
