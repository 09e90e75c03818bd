/*
 * Sends a GET with no body, so any query parameters must already be in the URL; getRequest never
 * reads mBodyData.
 */
package com.common.net.request;

import android.content.Context;

import com.common.net.ResponseListener;

public class GetRequest extends BaseRequest {
    public GetRequest(Context context, String url) {
        super(context, url);
    }

    public GetRequest(Context context, String url, ResponseListener responserListener) {
        super(context, url, responserListener);
    }

    @Override
    protected RequestBuilder getRequest() {
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.setUrl(mUrl).get();
        return requestBuilder;
    }
}
