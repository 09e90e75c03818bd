/*
 * A file upload request that calls setHeaderSetting in both constructors; the listener form passes
 * its arguments to the base as url, listener, path.
 */
package com.rennevan.common.network;

import android.app.Activity;

import com.common.net.ResponseListener;
import com.common.net.request.FileUploadRequest;

public class TCMFileRequest extends FileUploadRequest {

    public TCMFileRequest(Activity ctx, String url, String path) {
        super(ctx,url,path);
        setHeaderSetting();
    }

    public TCMFileRequest(Activity ctx, String url, String path, ResponseListener listener) {
        super(ctx,url,listener, path);
        setHeaderSetting();
    }
}
