/*
 * Sends a DELETE request. Without body data it sends an empty byte body through deleteEmpty;
 * otherwise it sends mBodyData as JSON.
 */
package com.common.net.request;

import android.content.Context;

import com.common.net.ResponseListener;

public class DeleteRequest extends BaseRequest {
    public DeleteRequest(Context context, String url) {
        super(context, url);
    }

    public DeleteRequest(Context context, String url, ResponseListener responserListener) {
        super(context, url, responserListener);
    }

    @Override
    protected RequestBuilder getRequest() {
        RequestBuilder requestBuilder = new RequestBuilder();
        // getRequest reads mBodyData when the request is built, so setBodyData before start
        // chooses between the two forms.
        if (mBodyData == null) {
            requestBuilder.setUrl(mUrl).deleteEmpty();
        } else {
            RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder(mBodyData);
            requestBuilder.setUrl(mUrl).delete(requestBodyBuilder);
        }
        return requestBuilder;
    }
}
