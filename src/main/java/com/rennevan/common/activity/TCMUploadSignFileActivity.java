/*
 * Uploads a signature image named by path in the launching intent, stores the returned image URL
 * on the user's profile, and closes with a result. The image goes up first through
 * TCMImageRequest. On success its URL is sent by TCMPatchRequest to the user-details endpoint, and
 * that reply is posted to the main-thread handler as code 0. Failures at either step are passed to
 * the same handler through NetworkUtil.dispatchResponse. The handler closes the loading dialog,
 * and handleUploadResult then finishes with result 100 plus the signImg extra, or with 101 and a
 * toast.
 */
package com.rennevan.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.common.net.ApiUrl;
import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResponseListener;
import com.common.util.CommonUtil;
import com.common.util.LogUtil;
import com.rennevan.common.ResourceIds;
import com.rennevan.common.dialog.CommonDialog;
import com.rennevan.common.network.TCMImageRequest;
import com.rennevan.common.network.TCMPatchRequest;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class TCMUploadSignFileActivity extends Activity {


    protected CommonDialog loadingDialog;
    protected Handler handler = null;
    /**
     * Read from the userId extra, it stays -1 when that extra is absent, and it goes into the
     * details URL.
     */
    private int userId = -1;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.LayoutRes.act_empty_layout);
        
        loadingDialog = new CommonDialog(this);
        // The handler is created before the upload starts because both request listeners post to
        // it.
        initHandler();
        Intent intent = getIntent();
        if (intent != null) {
            String path = intent.getStringExtra("signPng");
            userId = intent.getIntExtra("userId", -1);
            File file = new File(path);
            // A missing file ends the activity at once with result 101 and no network call.
            if (file.exists()) {
                uploadSignFile(path);
            } else {
                setResult(101);
                finish();
            }
        }
    }

    protected void initHandler() {
        // Created on the main thread in onCreate, so results from the request callbacks are
        // handled on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (loadingDialog != null) {
                    loadingDialog.closeDialog();
                }
                
                handleUploadResult(msg);
            }
        };
    }

    protected void uploadSignFile(String filePath) {
        ResponseListener listener = new ResponseListener() {
            
            @Override
            public void onSuccess(JsonResult jResult) {
                LogUtil.e(" uploadFile is success is " + jResult.getJson().toString());
                // Code 0 means the upload worked; data is then a JSON string whose url field is
                // the stored image address.
                if (jResult.getCode() == 0) {
                    String data = jResult.getString("data");
                    try {
                        JSONObject obj = new JSONObject(data);
                        String signImg = obj.getString("url");
                        updateSignInfo(signImg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    NetworkUtil.dispatchResponse(handler, jResult);
                }
            }
            
            @Override
            public void onError(JsonResult jResult) {
                NetworkUtil.dispatchResponse(handler, jResult);
                LogUtil.e(" uploadFile is error is " + jResult.getJson().toString());
            }
        };
        String url = ApiUrl.getBaseUrl() + "files/upload/tmps?sub=avater";
        LogUtil.e(" uploadFile url is " + url);
        TCMImageRequest imgRequest = new TCMImageRequest(this, url, filePath, listener);
        imgRequest.startAsync();
    }

    /**
     * Code 0 carries the new sign path as a String and code -1000 carries an error message as a
     * String; any other code leaves the activity open.
     */
    protected void handleUploadResult(Message msg) {
        if (msg.what == 0) {
            Intent intent = new Intent();
            String signImg = (String) msg.obj;     
            intent.putExtra("signImg", signImg);
            setResult(100, intent);
            finish();
        } else if (msg.what == -1000) {
            setResult(101);
            String errorMessage = (String) msg.obj;
            CommonUtil.showToast(getApplicationContext(), errorMessage);
            finish();
        }
    }
    
    /**
     * Builds a body whose ext object holds signImg set to the uploaded path, and sends it as a
     * PATCH to the user's details. On a code-0 reply it reads data.ext.signImg back and posts it
     * to the handler as code 0.
     */
    public void updateSignInfo(final String path){
        JSONObject obj = new JSONObject();
        JSONObject extObj = new JSONObject();
        try {
            extObj.put("signImg", path);
            obj.put("ext", extObj);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        LogUtil.e(" upload file jsong is " + obj.toString());
        ResponseListener l = new ResponseListener() {
            
            @Override
            public void onSuccess(JsonResult jResult) {
                LogUtil.e(" changeInfo getMessCode success response is " + jResult.getJson().toString());
                if (jResult.getCode() == 0) {
                    String data = jResult.getString("data");
                    
                    try {
                        JSONObject obj = new JSONObject(data);
                        obj = obj.getJSONObject("ext");
                        String newSignPath = obj.getString("signImg");
                        Message message = handler.obtainMessage();
                        message.what = 0;
                        message.obj = newSignPath;
                        handler.sendMessage(message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    NetworkUtil.dispatchResponse(handler, jResult);
                }
            }
            
            @Override
            public void onError(JsonResult jResult) {
                LogUtil.e(" error is  "
                        + jResult.getString("message"));
                NetworkUtil.dispatchResponse(handler, jResult);
            }
        };
        
        String url = buildUserDetailsUrl();
        LogUtil.e(" getChangeInfoUrl is " + url);
        TCMPatchRequest request = new TCMPatchRequest(this, url, obj.toString(), l);
        request.startAsync();
    }
    

    /**
     * With userId 42 this gives the base URL followed by accounts/users/42/details.
     */
    protected String buildUserDetailsUrl() {
        String url = ApiUrl.getBaseUrl() + "accounts/users/"
                + userId + "/details";
        return url;
    }
}
