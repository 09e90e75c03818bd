/*
 * Thin fluent wrapper over OkHttp's Request.Builder. Request classes set the URL, method and body
 * here, BaseRequest adds headers through addHeader, and build returns the Request as Object, which
 * BaseRequest casts back. Each method returns this, so calls chain, as in setUrl(url).post(body).
 */
package com.common.net.request;

import okhttp3.Request;
import okhttp3.RequestBody;

class RequestBuilder {
    protected Request.Builder builder;
    /**
     * A zero-length body that deleteEmpty uses, so a DELETE built without data still carries a
     * body.
     */
    public static final byte[] EMPTY_BODY = new byte[0];

    public RequestBuilder() {
        builder = new Request.Builder();
    }

    public RequestBuilder setUrl(String url) {
        builder.url(url);
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        builder.addHeader(name, value);
        return this;
    }

    public RequestBuilder post(RequestBodyBuilder requestBodyBuilder) {
        builder.post((RequestBody) requestBodyBuilder.getBody());
        return this;
    }

    public RequestBuilder get() {
        // OkHttp rejects a GET that has a body, so this passes null.
        return setMethod("GET", null);
    }

    public RequestBuilder delete(RequestBodyBuilder requestBodyBuilder) {
        return setMethod("DELETE", requestBodyBuilder);
    }

    public RequestBuilder deleteEmpty() {
        return delete(new RequestBodyBuilder(EMPTY_BODY));
    }

    public RequestBuilder put(RequestBodyBuilder requestBodyBuilder) {
        return setMethod("PUT", requestBodyBuilder);
    }

    public RequestBuilder patch(RequestBodyBuilder requestBodyBuilder) {
        return setMethod("PATCH", requestBodyBuilder);
    }

    /**
     * The parameter shadows the field, so this.builder is the OkHttp builder. A null
     * RequestBodyBuilder sets the method with no body, which OkHttp accepts for GET but rejects
     * for POST, PUT and PATCH.
     */
    public RequestBuilder setMethod(String methodName, RequestBodyBuilder builder) {
        if (builder == null) {
            this.builder.method(methodName, null);
        } else {
            this.builder.method(methodName, (RequestBody)builder.getBody());
        }
        return this;
    }

    public Object build() {
        return builder.build();
    }
}
