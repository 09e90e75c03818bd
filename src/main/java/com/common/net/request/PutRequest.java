/*
 * Sends a PUT whose body is the data string with a JSON media type.
 */
package com.common.net.request;

import android.content.Context;

import com.common.net.ResponseListener;

public class PutRequest extends BaseRequest {

    public PutRequest(Context context, String url, String data) {
        super(context, url);
        mBodyData = data;
    }
    public PutRequest(Context context, String url, String data, ResponseListener responserListener) {
        super(context, url, responserListener);
        mBodyData = data;
    }

    /**
     * The body is rebuilt from mBodyData on every start, so setBodyData between calls changes what
     * the next call sends.
     */
    @Override
    protected RequestBuilder getRequest() {

        RequestBuilder requestBuilder = new RequestBuilder();
        // Without body data the request is still sent as a PUT, with an empty body.
        if (mBodyData != null) {
            RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder(mBodyData);
            requestBuilder.setUrl(mUrl).put(requestBodyBuilder);
        } else {
            requestBuilder.setUrl(mUrl).put(new RequestBodyBuilder(""));
        }

        return requestBuilder;
    }
}
