/*
 * UI-side entry points that pass the status query straight to NetworkUtil and show the
 * networkError1 string from com.common.net.ResourceIds as a toast through CommonUtil.
 */
package com.common.util.network;

import android.content.Context;

import com.common.net.NetworkUtil;
import com.common.net.ResourceIds;
import com.common.util.CommonUtil;

/**
 * Network status for the UI layer; the status values are those of NetworkUtil.getNetworkStatus.
 */
public class NetworkTool {

    /**
     * Above zero means online (1 wifi, 2 other); zero or below means offline.
     */
    public static int getNetwordStatus(Context context) {
        return NetworkUtil.getNetworkStatus(context);
    }

    /**
     * Shows the same network error text whatever the offline status.
     */
    public static void showNetworkError(Context context, int status) {
        CommonUtil.showToast(context, context.getString(ResourceIds.StringIds.networkError1));
    }
}
