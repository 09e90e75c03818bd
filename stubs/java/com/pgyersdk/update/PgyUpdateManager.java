// Stand-in for the Pgyer update check (com.pgyersdk.update.PgyUpdateManager): the check always
// finds no newer version, so nothing is downloaded or shown; it only logs the result.
package com.pgyersdk.update;

import android.util.Log;

import com.pgyersdk.Pgyer;

public class PgyUpdateManager {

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

        public void register() {
            Log.i("pgyer", "update check for app " + Pgyer.getAppId() + " (forced " + forced
                    + ", retry " + userCanRetry + ", delete old apk " + deleteHistroyApk
                    + "): no newer version");
        }
    }
}
