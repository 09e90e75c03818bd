/*
 * A file upload request that hands both constructors to TCMFileRequest, which sets up the headers;
 * its upload-type override returns the parent's value unchanged.
 */
package com.rennevan.common.network;

import android.app.Activity;

import com.common.net.ResponseListener;

public class TCMImageRequest extends TCMFileRequest {

    public TCMImageRequest(Activity ctx, String url, String path) {
        super(ctx,url,path);
    }

    public TCMImageRequest(Activity ctx, String url, String path, ResponseListener listener) {
        super(ctx,url,path,listener);
    }

    @Override
    protected String getFileUploadType() {
        return super.getFileUploadType();
    }
}
