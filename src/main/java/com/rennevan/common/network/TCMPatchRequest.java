/*
 * A PATCH request carrying a string body; both constructors, with or without a listener, call
 * setHeaderSetting once the base request is built.
 */
package com.rennevan.common.network;

import android.app.Activity;

import com.common.net.ResponseListener;
import com.common.net.request.PatchRequest;

public class TCMPatchRequest extends PatchRequest {

    public TCMPatchRequest(Activity activity, String url, String content,
                           ResponseListener listener) {
        super(activity, url, content, listener);
        setHeaderSetting();
    }

    public TCMPatchRequest(Activity activity, String url, String content) {
        super(activity, url,content);
        setHeaderSetting();
    }
}
