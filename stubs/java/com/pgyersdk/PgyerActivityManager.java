// Stand-in for the Pgyer SDK's activity tracker (com.pgyersdk.PgyerActivityManager): it only
// keeps the application it is given.
package com.pgyersdk;

import android.app.Application;

public class PgyerActivityManager {
    private static Application application;

    public static void set(Application app) {
        application = app;
    }
}
