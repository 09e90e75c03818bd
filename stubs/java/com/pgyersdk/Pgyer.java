// Stand-in for the Pgyer SDK's setup entry (com.pgyersdk.Pgyer): it keeps the app id that the
// stand-in update check (com.pgyersdk.update.PgyUpdateManager) names in its log.
package com.pgyersdk;

public class Pgyer {
    private static String appId;

    public static void setAppId(String id) {
        appId = id;
    }

    public static String getAppId() {
        return appId;
    }
}
