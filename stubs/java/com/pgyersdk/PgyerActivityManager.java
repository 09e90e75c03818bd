// Stand-in for the Pgyer SDK's activity tracker (com.pgyersdk.PgyerActivityManager): it keeps the
// application it is given and follows which of its activities is in front, where the stand-in
// update check (com.pgyersdk.update.PgyUpdateManager) shows its dialog.
package com.pgyersdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class PgyerActivityManager {
    private static Application application;
    private static Activity current;

    public static void set(Application app) {
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
                current = activity;
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                if (current == activity) {
                    current = null;
                }
            }
        });
    }

    public static Application getApplication() {
        return application;
    }

    /** The activity in front, or null when none is. */
    public static Activity getCurrentActivity() {
        return current;
    }
}
