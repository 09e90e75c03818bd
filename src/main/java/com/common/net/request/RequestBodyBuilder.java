/*
 * Wraps the choice of OkHttp RequestBody in one type that RequestBuilder accepts. The constructors
 * build JSON text, form fields from a JSON object, a multipart file part, or raw bytes with no
 * media type. getBody returns the body as Object, and RequestBuilder casts it back to RequestBody.
 */
package com.common.net.request;

import java.io.File;
import java.util.Iterator;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request 的Body创建类
 */
class RequestBodyBuilder {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    private RequestBody body;

    public RequestBodyBuilder(String data, int bodyType) {
        // bodyType 0 means JSON text; any other value builds a form.
        if(bodyType == 0)
        {
            body = RequestBody.create(JSON_MEDIA_TYPE, data);
        }
        else{
            FormBody.Builder formBuilder = buildFormBody(data);
            body = formBuilder.build();
        }
    }

    /**
     * Each top-level key becomes a form field holding getString of its value. Example:
     * {"a":"1","b":"x"} gives the fields a=1 and b=x.
     */
    private FormBody.Builder buildFormBody(String requestLog) {
        FormBody.Builder formBuilder = null;

        try {
            JSONObject jsonObject = new JSONObject(requestLog);
            Iterator<String> iterator = jsonObject.keys();

            formBuilder = new FormBody.Builder();

            while(iterator.hasNext()) {
                String key = iterator.next();
                formBuilder.add(key, jsonObject.getString(key));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return formBuilder;
    }

    public RequestBodyBuilder(String data) {
        this(data, 0);
    }

    public RequestBodyBuilder(String filePath, String fileUploadType) {
        File file = new File(filePath);
        String fileName = file.getName();
        // The file is wrapped with a generic binary media type; the part's filename comes from
        // File.getName.
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(fileUploadType, fileName, fileBody)
                .build();
    }

    public RequestBodyBuilder(byte[] content) {
        // A null media type means the body carries no Content-Type.
        body = RequestBody.create(null, content);
    }

    public Object getBody() {
        return body;
    }
}
