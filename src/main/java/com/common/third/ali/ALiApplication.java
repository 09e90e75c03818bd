/*
 * A third-party application hook whose create and init steps do nothing and which always reports
 * itself as created.
 */
package com.common.third.ali;

import android.content.Context;

import com.brivirix.login.ThirdPartyApplication;

public class ALiApplication extends ThirdPartyApplication {
    public ALiApplication(Context context) {
        super(context);
    }
    @Override
    public void onCreate() {
    }

    @Override
    protected void init(){
    }

    @Override
    public boolean isCreate() {
        return true;
    }
}
