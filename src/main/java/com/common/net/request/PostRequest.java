/*
 * Sends a POST whose body is the data string with a JSON media type. The listener is given here or
 * later through setRequestListener.
 */
package com.common.net.request;

import android.content.Context;

import com.common.net.ResponseListener;

public class PostRequest extends BaseRequest {
    public PostRequest(Context context, String url, String data) {
        super(context, url);
        mBodyData = data;
    }
    public PostRequest(Context context, String url, String data, ResponseListener responserListener) {
        super(context, url, responserListener);
        mBodyData = data;
    }


    @Override
    protected RequestBuilder getRequest() {
        RequestBuilder requestBuilder = new RequestBuilder();
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder(mBodyData);
        requestBuilder.setUrl(mUrl).post(requestBodyBuilder);
        return requestBuilder;
    }

}
