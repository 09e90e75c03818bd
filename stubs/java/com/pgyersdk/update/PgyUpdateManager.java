// Stand-in for the Pgyer update check (com.pgyersdk.update.PgyUpdateManager). The newest published
// build is the versionCode named by the system property "tcm.update.versionCode" (none by default:
// nothing is newer). When it is above the running app's own versionCode, a plain dialog in the
// activity in front names that version (not cancelable when forced); nothing is downloaded.
package com.pgyersdk.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import com.pgyersdk.Pgyer;
import com.pgyersdk.PgyerActivityManager;

public class PgyUpdateManager {
    public static final String LATEST_VERSION_PROPERTY = "tcm.update.versionCode";

    public static class Builder {
        private boolean forced;
        private boolean userCanRetry;
        private boolean deleteHistroyApk;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        public Builder setDeleteHistroyApk(boolean deleteHistroyApk) {
            this.deleteHistroyApk = deleteHistroyApk;
            return this;
        }

        /**
         * The retry and old-build settings only reach the log here, and nothing is downloaded. The
         * SDK downloads the new build, can offer a retry when that fails, and can delete builds it
         * downloaded before.
         */
        public void register() {
            String latest = System.getProperty(LATEST_VERSION_PROPERTY);
            int running = runningVersionCode();
            boolean newer = latest != null && Integer.parseInt(latest.trim()) > running;
            Log.i("pgyer", "update check for app " + Pgyer.getAppId() + " (forced " + forced
                    + ", retry " + userCanRetry + ", delete old apk " + deleteHistroyApk
                    + "): running " + running + ", published " + latest);
            Activity front = PgyerActivityManager.getCurrentActivity();
            if (!newer || front == null) {
                return;
            }
            AlertDialog.Builder dialog = new AlertDialog.Builder(front)
                    .setTitle("发现新版本")
                    .setMessage("新版本 " + latest.trim() + " 已发布")
                    .setCancelable(!forced);
            if (!forced) {
                dialog.setPositiveButton("知道了", null);
            }
            dialog.show();
        }

        private int runningVersionCode() {
            Application app = PgyerActivityManager.getApplication();
            try {
                return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                return 0;
            }
        }
    }
}
