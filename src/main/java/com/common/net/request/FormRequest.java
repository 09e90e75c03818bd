/*
 * POSTs form fields. bodyData must be a JSON object string, and through RequestBodyBuilder type 1
 * its keys and values become URL-encoded form pairs.
 */
package com.common.net.request;

import android.content.Context;

import com.common.net.ResponseListener;

public class FormRequest extends BaseRequest {
    public FormRequest(Context context, String url, String bodyData, ResponseListener responserListener) {
        super(context, url, responserListener);
        mBodyData = bodyData;
    }

    @Override
    protected RequestBuilder getRequest() {
        RequestBuilder requestBuilder = new RequestBuilder();
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder(mBodyData, 1);
        requestBuilder.setUrl(mUrl).post(requestBodyBuilder);
        return requestBuilder;
    }

}
