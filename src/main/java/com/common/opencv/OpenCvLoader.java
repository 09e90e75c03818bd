/*
 * Turns a bound service's IBinder into its AIDL interface by reflection, so the interface classes
 * are looked up only at run time.
 */
package com.common.opencv;

import android.os.IBinder;

import com.common.util.LogUtil;

/**
 * Binds the optional OpenCV service interfaces by name. When the AIDL class is missing the result
 * is null, and the callers then go on without it.
 */
public class OpenCvLoader {

    /**
     * Calls the static asInterface(IBinder) of the AIDL stub className$Stub.
     */
    public static Object asInterface(String className, IBinder service) {
        try {
            Class<?> stub = Class.forName(className + "$Stub");
            // asInterface is static, hence the null receiver; the caller casts the returned proxy
            // to the interface.
            return stub.getMethod("asInterface", IBinder.class).invoke(null, service);
        } catch (Throwable e) {
            LogUtil.e(className + " is not available: " + e);
            return null;
        }
    }
}
