/*
 * Base for update checks started from an Activity. Callers set the forced, retry and
 * delete-old-APK flags, which are all false by default, and then call startUpdate, where a
 * subclass reads them.
 */
package com.common.update;

import android.app.Activity;

public abstract class BaseUpdate {
    protected Activity mActivity;
    protected boolean mIsForced = false;
    protected boolean mUserCanRetry = false;
    protected boolean mDeleteHistroyApk = false;
    public BaseUpdate(Activity activity) {
        mActivity = activity;
    }
    public abstract void startUpdate();
    public void setForced(boolean forced){
        mIsForced = forced;
    }
    public void setUserCanRetry(boolean userCanRetry){
        mUserCanRetry = userCanRetry;
    }
    public void setDeleteHistroyApk(boolean deleteHistroyApk){
        mDeleteHistroyApk = deleteHistroyApk;
    }
}
