/*
 * Checks connectivity through ConnectivityManager and turns error JsonResults into Handler
 * messages. getNetworkStatus combines hasActiveNetwork, isWifiConnected and getNetworkType into
 * one signed code, and isNetworkAvailable reduces that code to a boolean, which BaseRequest checks
 * before sending anything. The dispatchResponse methods send the result's "message" to a Handler
 * and, for code 401, open the activity named by the static settingsAction. The Handler-only
 * overload also relies on the static appContext, so both public static fields must be set before
 * these calls.
 */
package com.common.net;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

public class NetworkUtil {
    /**
     * 对应NetworkType的int值
     */
    public static final int NETWORN_NONE = 0;
    public static final int NETWORN_WIFI = 1;
    public static final int NETWORN_2G = 2;
    public static final int NETWORN_3G = 3;

    /**
     * getNetworkStatus returns these codes, or 2 for a usable non-wifi network; isNetworkAvailable
     * treats only the positive values 1 and 2 as online.
     */
    public static final int STATUS_ERROR = -100;
    public static final int STATUS_OFFLINE = -1;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_No_NETWORK_ACCESS = -2;

    /**
     * appContext is declared as Context, so this call resolves to the Context overload, which
     * posts openSettings through the handler on a 401.
     */
    public static void dispatchResponse(Handler handler, JsonResult data) {
        dispatchResponse(appContext, handler, data);
    }

    /**
     * Example: a BaseRequest network error carries code -100 and arrives with what -100; any other
     * code, such as 500 or 401, arrives as -1000. The message is sent before the 401 check, so the
     * handler receives it even when settings open.
     */
    public static void dispatchResponseWithCode(Activity activity, Handler handler, JsonResult data) {
        int code = data.getCode();
        Message msg = handler.obtainMessage();
        if(code == -100) msg.what = -100;
        else msg.what = -1000;
        msg.obj = data.getString("message");
        handler.sendMessage(msg);
        if (data.getCode() == 401) {
            openSettings(activity);
        }
    }

    /**
     * Same as the method above, except that what is -1000 for every code.
     */
    public static void dispatchResponse(Activity activity, Handler handler, JsonResult data) {
        int code = data.getCode();
        Message msg = handler.obtainMessage();
        msg.what = -1000;
        msg.obj = data.getString("message");
        handler.sendMessage(msg);
        if (data.getCode() == 401) {
            openSettings(activity);
        }
    }

    /**
     * context is declared as Context, so the Context openSettings is chosen even when an Activity
     * is passed. The runnable is queued on the handler after the message, so it runs on the
     * handler's thread once the message has been handled.
     */
    public static void dispatchResponse(final Context context, Handler handler, JsonResult data) {
        Message msg = handler.obtainMessage();
        msg.what = -1000;
        msg.obj = data.getString("message");
        handler.sendMessage(msg);
        if (data.getCode() == 401) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    openSettings(context);
                }
            });
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context such as the application start an
     * activity. setPackage limits the match to this app. Unlike the Activity overload, this one
     * does not catch ActivityNotFoundException.
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent(settingsAction);
        intent.setPackage(context.getPackageName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Request code 100 is what the calling activity sees in onActivityResult; when no activity
     * matches, the call does nothing.
     */
    public static void openSettings(Activity fromActivity) {
        Intent intent = new Intent(settingsAction);
        intent.setPackage(fromActivity.getPackageName());
        try {
            fromActivity.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
        }
    }

    public static String settingsAction = "";
    public static Context appContext;

    /**
     * check network
     *
     * @param context app context
     * @return true : enabled <br>
     * false : disabled
     */
    public static boolean hasActiveNetwork(Context context) {
        // A null context, no active network or an active network that is not available all give
        // false.
        boolean result = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nwInfo = cm.getActiveNetworkInfo();
            if (nwInfo != null) {
                result = nwInfo.isAvailable();
            }
        }

        return result;
    }

    /**
     * Example: an available active network with wifi not connected, such as mobile data, gives 2.
     * When the active network is not available, its type decides the code: wifi gives -1, mobile
     * gives -2, and none or any other type gives -100.
     */
    public static int getNetworkStatus(Context context) {
        if (hasActiveNetwork(context)) {
            // wifi可用返回1，其他可用网络返回2
            return isWifiConnected(context) ? STATUS_ONLINE : 2;
        } else {
            int networkType = getNetworkType(context);
            if (networkType == NETWORN_WIFI) {
                return STATUS_OFFLINE;
            } else if (networkType == NETWORN_2G || networkType == NETWORN_3G) {
                return STATUS_No_NETWORK_ACCESS;
            } else {
                return STATUS_ERROR;
            }
        }
    }

    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // Queries the wifi network itself rather than the active one, so this is true whenever
            // wifi is connected, whatever network is active.
            NetworkInfo nwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (nwInfo != null) {
                result = nwInfo.isConnected();
            }
        }

        return result;
    }

    public static boolean isNetworkAvailable(Context context) {
        int networkStatus = getNetworkStatus(context);
        Log.e("ok", " isNetworkAvailable type is " + networkStatus);
        // Only the positive statuses 1 and 2 count as available; -1, -2 and -100 do not.
        return networkStatus > 0;
    }

    /**
     * <dl>
     * <dt><b>Description:</b></dt>
     * <dd>get network type</dd>
     * <dt><b>Methods:</b></dt>
     * <dd>0:none <br>
     * 1:wifi <br>
     * 2:2G <br>
     * 3:3G <br>
     * </dd>
     * </dl>
     *
     * @param context Context
     * @return NetworkType
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo nwInfo = connectMgr.getActiveNetworkInfo();
        // With no active network the type is 0, which getNetworkStatus maps to STATUS_ERROR.
        if (nwInfo == null) {
            return 0;
        }

        int networkType = 0;
        switch (nwInfo.getType()) {
            // mobile
            case ConnectivityManager.TYPE_MOBILE:
                int netType = nwInfo.getSubtype();
                TelephonyManager mTelMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Only a UMTS subtype while not roaming gives 2; every other mobile subtype, and
                // UMTS while roaming, gives 3.
                if (netType == TelephonyManager.NETWORK_TYPE_UMTS &&
                        !mTelMgr.isNetworkRoaming()) {
                    networkType = 2;
                } else {
                    networkType = 3;
                }
                break;

            // wifi
            case ConnectivityManager.TYPE_WIFI:
                networkType = 1;
                break;
            default:
                networkType = 0;
                break;
        }

        return networkType;
    }

}
