/*
 * A DELETE request whose two constructors both call the inherited setHeaderSetting right after
 * base construction, with or without a listener.
 */
package com.rennevan.common.network;

import android.app.Activity;

import com.common.net.ResponseListener;
import com.common.net.request.DeleteRequest;

public class TCMDeleteRequest extends DeleteRequest {

    public TCMDeleteRequest(Activity ctx, String url, ResponseListener listener) {
        super(ctx, url, listener);
        setHeaderSetting();
    }

    public TCMDeleteRequest(Activity ctx, String url) {
        super(ctx, url);
        setHeaderSetting();
    }
}
