/*
 * Supplies headers for a request. BaseRequest.setHeaderSetting creates it by reflection, attaches
 * the context and request, then calls initHeader, which subclasses override to call setHeader.
 */
package com.common.net.request;

import android.content.Context;

public class HeaderSetting {

    public BaseRequest mRequset;
    protected Context mContext;

    public HeaderSetting(BaseRequest baseRequest) {
        mRequset = baseRequest;
        initHeader();
    }

    public HeaderSetting() {

    }

    public void setContext(Context context) {
        mContext = context;
    }

    public void setRequest(BaseRequest request) {
        mRequset = request;
    }

    /**
     * Does nothing until a request is attached.
     */
    public void setHeader(String key, String value) {
        if (mRequset != null) {
            mRequset.header(key, value);
        }
    }

    public void initHeader() {

    }

}
