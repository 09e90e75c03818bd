package com.common.net;

/**
 * Called from the HTTP client's worker thread, or synchronously from startAsync when offline.
 */
public interface ResponseListener{
    void onSuccess(final JsonResult result);
    void onError(final JsonResult error);
}
