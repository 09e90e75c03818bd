/*
 * POSTs one file as multipart form data. The part is named by getFileUploadType and its filename
 * is taken from the last element of mFilePath.
 */
package com.common.net.request;

import android.content.Context;

import com.common.net.ResponseListener;

public class FileUploadRequest extends BaseRequest {

    private String mFilePath = "";

    public FileUploadRequest(Context context, String url, ResponseListener responsertListener, String filePath) {
        super(context, url, responsertListener);
        mFilePath = filePath;
    }

    public FileUploadRequest(Context context, String url, String filePath) {
        super(context, url);
        mFilePath = filePath;
    }

    @Override
    protected RequestBuilder getRequest() {
        RequestBuilder requestBuilder = new RequestBuilder();
        RequestBodyBuilder requestBodyBuilder = new RequestBodyBuilder(mFilePath, getFileUploadType());
        requestBuilder.setUrl(mUrl).post(requestBodyBuilder);
        return requestBuilder;
    }

    /**
     * The default form field name is "file"; a subclass overrides this to send the part under
     * another field name.
     */
    protected String getFileUploadType() {
        return "file";
    }
}
