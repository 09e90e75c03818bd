/*
 * Base for update setup that runs once for an Application, through onCreate on the stored
 * instance.
 */
package com.common.update;

import android.app.Application;

public abstract class BaseUpdateApplication {
    protected Application mApplication;
    public BaseUpdateApplication(Application application){
        mApplication = application;
    }
    public abstract void onCreate();
}
