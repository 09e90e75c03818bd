/*
 * Base for HTTP requests on one shared OkHttp client. Subclasses supply getRequest to pick the
 * method and body, and this class adds headers, checks connectivity and runs the call. Setup is
 * the constructor, then optionally setHeaderSetting, header or setBodyData, then either start,
 * which blocks and returns a JsonResult, or startAsync, which reports through the
 * ResponseListener. Error results carry "code" -100 for connectivity or connection failures, -1000
 * for other I/O failures, or the HTTP status for non-2xx replies. A successful body becomes the
 * JSON object itself, or {"data": text} when it is not JSON.
 */
package com.common.net.request;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.common.net.JsonResult;
import com.common.net.NetworkUtil;
import com.common.net.ResourceIds;
import com.common.net.ResponseListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    /**
     * Must match the key JsonResult.getCode reads, so the error results built here report their
     * code.
     */
    private static final String CODEKEY = "code";
    /**
     * Used in seconds for both the connect and read timeouts of the shared client.
     */
    private static final int NETWORK_TIMEOUT = 50;
    /**
     * setHeaderSetting() creates this class by reflection through its no-arg constructor; setting
     * a subclass name here adds default headers to every request that calls it.
     */
    public static String headerSettingClassName = HeaderSetting.class.getName();
    protected HeaderSetting mHeaderSetting;
    protected ResponseListener mListener = null;
    protected String mUrl;
    protected String mBodyData = null;
    /**
     * Shared by every instance. The first constructor call builds it, and after exitNetwork the
     * next constructor call builds it again.
     */
    private static OkHttpClient mClient;
    /**
     * Set only when the constructor receives an Activity; isFinishing uses it to drop async
     * callbacks once that activity has been collected.
     */
    private WeakReference<Activity> mAct;
    protected Context mContext;
    /**
     * Holds the most recent startAsync call, and each startAsync overwrites it.
     */
    private Call call;
    protected Map<String, String> mHeadMap;
    /**
     * Both texts are read once in the constructor and used by onFailure on OkHttp's thread.
     */
    private String connectError = "";
    private String connectTimeout = "";


    public BaseRequest(Context context, String url) {

        if(mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .addInterceptor(new PassThroughInterceptor())
                    .connectTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(NETWORK_TIMEOUT, TimeUnit.SECONDS)
                    .build();
        }

        // Only the application context is kept strongly; an activity is held only through mAct.
        mContext = context.getApplicationContext();
        mUrl = url;
        mHeadMap = new HashMap();

        connectError = context.getString(ResourceIds.StringIds.connectError);
        connectTimeout = context.getString(ResourceIds.StringIds.connectTimeout);


        if(context instanceof Activity) {
            mAct = new WeakReference((Activity) context);
        }

    }

    private void setLifecycler() {
        // 注册activity的生命周期回调
        Activity act = mAct.get();
        if(act != null) {
            // Registers on the Application, so the listener receives events for every activity
            // until it unregisters itself.
            act.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
            FragmentManager fragmentManager = act.getFragmentManager();
        }
    }

    /**
     * activity销毁时注销回调
     */
    private class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Log.e("ok"," onActivityDestroyed");
            // Every activity of this app has the same package name, so the first destroyed
            // activity of the app triggers the unregistering.
            if (activity.getPackageName().equals(getContext().getPackageName())) {
                Log.e("ok"," onActivityDestroyed unregisterActivityLifecycleCallbacks");
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                if (call != null && call.isCanceled()) {
                    call.cancel();
                }
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }
    }

    public BaseRequest(Context context, String url, ResponseListener responserListener) {
        this(context, url);
        mListener = responserListener;
    }

    public void setHeaderSetting() {
        setHeaderSetting(headerSettingClassName);
    }

    private Context getContext(){
        return mContext;
    }


    /**
     * On failure initClass returns null and no headers are added. The context and request are set
     * before initHeader so that the setHeader calls made there reach this request's mHeadMap.
     * Headers are copied only when the request is built, so this must be called before start or
     * startAsync.
     */
    public void setHeaderSetting(String className) {
        mHeaderSetting = (HeaderSetting) initClass(className);
        if (mHeaderSetting != null) {
            mHeaderSetting.setContext(getContext());
            mHeaderSetting.setRequest(this);
            mHeaderSetting.initHeader();
        }
    }

    /**
     * Called once per start or startAsync; it must return a builder that already has the URL and
     * method set.
     */
    abstract protected RequestBuilder getRequest();

    public void setRequestListener(ResponseListener responserListener) {
        mListener = responserListener;
    }

    /**
     * A later call with the same name replaces the earlier value, because this is a map put.
     */
    public void header(String name, String value) {
        mHeadMap.put(name, value);
    }

    public void header(Map<String, String> headttp) {
        for (String name : headttp.keySet()) {
            String value = headttp.get(name);
            mHeadMap.put(name, value);
        }
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    public void setBodyData(String data) {
        mBodyData = data;
    }

    /**
     * Returns true only when an Activity was given and has since been collected. A live activity
     * that is finishing still returns false, since the isFinishing branch only logs.
     */
    private boolean isFinishing(){
        // 判断activity是否已被回收
        Log.e("ok"," mAct is " +mAct);
        if(mAct == null) {
            return false;
        }
        Activity activity = mAct.get();
        Log.e("ok"," activity is " +activity);
        if(activity == null) {
            // mAct的activity被回收了，
            return true;
        }
        if(activity != null && activity.isFinishing())
        Log.e("ok"," activity.isFinishing is  " +activity.isFinishing());
        return false;
    }

    /**
     * When offline, onError receives code -100 with the networkError text on the caller's thread,
     * and no call is made. Otherwise OkHttp runs the callbacks on its own worker thread, so a
     * listener that touches the UI must hand over to it, for example through
     * NetworkUtil.dispatchResponse and a Handler.
     */
    public void startAsync() {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getContext());
        Log.e("ok", " NetworkUtil.isNetworkConnected error is " + networkAvailable);

        if (!networkAvailable) {
            if (mListener != null) {
                mListener.onError(getNetworkErrorResponse(ResourceIds.StringIds.networkError));
            }
            return;
        }

        RequestBuilder requestBuilder = getRequest();
        setBuildHeader(requestBuilder);
         call = mClient.newCall((Request)requestBuilder.build());

        call.enqueue(creatCallback());
    }

    /**
     * Blocking; Android forbids network I/O on the main thread. Example outcomes: offline gives
     * code -100, a 404 reply gives a result holding only {"code":404} with no message, and an
     * IOException gives null.
     */
    public JsonResult start() {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getContext());
        if (!networkAvailable) {
            return getNetworkErrorResponse(ResourceIds.StringIds.networkError);
        }

        JsonResult jsonResult = null;
        try {
            RequestBuilder requestBuilder = getRequest();
            setBuildHeader(requestBuilder);

            Call call = mClient.newCall((Request)requestBuilder.build());
            Response response = call.execute();
            if (response.isSuccessful()) {
                jsonResult = getResponse(response);
            } else {
                jsonResult = new JsonResult();
                jsonResult.putInt(CODEKEY, response.code());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonResult;
    }

    /**
     * Falls back to the connectError text while keeping code -100.
     */
    private JsonResult getNetworkErrorResponse() {
        return getNetworkErrorResponse(ResourceIds.StringIds.connectError);
    }

    /**
     * Builds {"message": text, "code": -100}; NetworkUtil.dispatchResponseWithCode passes -100 on
     * as its message what.
     */
    private JsonResult getNetworkErrorResponse(int messageId) {
        JsonResult jsonResult = new JsonResult();
        jsonResult.putString("message", mContext.getResources().getString(messageId));
        jsonResult.putInt(CODEKEY, -100);
        return jsonResult;
    }

    private Callback creatCallback() {
        return new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // Once the owning activity has been collected, the failure is dropped silently.
                if(isFinishing()) {
                    return;
                }
                call.isCanceled();
                if (mListener != null) {
                    JsonResult jsonResult = new JsonResult();
                    Log.e("ok"," error message is " +e.getLocalizedMessage() + " response.code() is "  + jsonResult.getCode());
                    String className = e.getClass().toString();
                    Log.e("ok"," error message className is " +className);

                    String message = e.getLocalizedMessage();
                    int code = STATUS_ERROR;
                    // getClass().toString() has the form "class
                    // javax.net.ssl.SSLHandshakeException", so contains on the full name matches
                    // that exact class but not subclasses with other names. Example: an
                    // UnknownHostException falls to the else branch and keeps its own message with
                    // code -1000.
                    if (className.contains(SSLHandshakeException.class.getName()) || className.contains(ConnectException.class.getName())) {
                        message = connectError;
                    } else if (className.contains(SocketTimeoutException.class.getName())) {
                        message = connectTimeout;
                    } else if (message != null && message.contains("unexpected end of stream on Connection")){
                        message = connectError;
                    } else {
                        code = -1000;
                    }

                    jsonResult.putString("message", message);
                    jsonResult.putInt(CODEKEY,code);
                    mListener.onError(jsonResult);

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.e("ok"," response.isSuccessful() is " + response.isSuccessful());
                if(isFinishing()){
                    Log.e("ok"," isFinish");
                    return;
                }
                call.isCanceled();

                // A non-2xx reply reaches onError with the HTTP status as code and the raw body
                // text as message; for example, a 401 makes NetworkUtil.dispatchResponse open
                // settings.
                if (response.isSuccessful()) {
                    if (mListener != null) {
                        JsonResult result = getResponse(response);
                        if (result != null) {
                            mListener.onSuccess(result);
                        } else {
                            result = getNetworkErrorResponse();
                            mListener.onError(result);
                        }
                    }
                } else {
                    if (mListener != null) {
                        JsonResult result = new JsonResult();

                        result.putInt(CODEKEY, response.code());
                        // In OkHttp a response body can be read only once, and this read consumes
                        // it.
                        result.putString("message", response.body().string());
                        mListener.onError(result);
                    }
                }
            }

        };

    }

    /**
     * Reads the whole body into memory. Text that is not a JSON object, such as "OK" or "[1]", is
     * wrapped as {"data": text}, and getCode then returns -1.
     */
    protected JsonResult getResponse(Response response) throws IOException {
        String result = response.body().string();
        Log.e("ok"," response.body() length is " + result.length());

        JSONObject json;
        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            json = new JSONObject();
            try {
                json.put("data", result);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }


        return new JsonResult(json);
    }


    /**
     * Uses addHeader, so a value already on the builder for the same name is added alongside
     * rather than replaced.
     */
    protected void setBuildHeader(RequestBuilder builder) {
        if (mHeadMap != null) {
            for (String name : mHeadMap.keySet()) {
                String value = mHeadMap.get(name);
                builder.addHeader(name, value);
            }
        }
    }

    /**
     * The class needs an accessible no-arg constructor; any reflection failure is printed and
     * gives null.
     */
    public static Object initClass(String className) {

        Class hdClass;
        try {
            hdClass = Class.forName(className);
            return hdClass.getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return null;
    }
    /**
     * Cancels queued and running calls and shuts down the dispatcher's executor. start and
     * startAsync read the static client, so a new request must be constructed before either is
     * called again.
     */
    public static void exitNetwork() {
        // 释放线程池
        if(mClient != null) {
            mClient.dispatcher().cancelAll();
            mClient.dispatcher().executorService().shutdown();
            mClient = null;
        }
    }
    /**
     * Same value as NetworkUtil.STATUS_ERROR and as the code getNetworkErrorResponse writes.
     */
    public static final int STATUS_ERROR = -100;
    /**
     * Passes each request through unchanged, so the chain behaves as if no application interceptor
     * were added.
     */
    public class PassThroughInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            return chain.proceed( chain.request());
        }
    }
}
