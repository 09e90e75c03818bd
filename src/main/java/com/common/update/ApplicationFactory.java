/*
 * Reflection helpers that load a class by name and call its public one-argument constructor, used
 * here for application modules and, through UpdateFactory, for updaters.
 */
package com.common.update;

import android.app.Application;

/**
 * Creates optional application modules by class name. The class needs a public (Application)
 * constructor; any failure is printed and gives null.
 */
public class ApplicationFactory {

    public static Object createApplication(Application application, String className) {
        return create(className, Application.class, application);
    }

    public static BaseUpdateApplication createUpdateApplication(Application application, String className) {
        // The cast throws ClassCastException when the loaded class is not a BaseUpdateApplication;
        // a null from a failed creation passes through as null.
        return (BaseUpdateApplication) createApplication(application, className);
    }

    /**
     * Builds className through its public constructor that takes one argType.
     */
    static Object create(String className, Class<?> argType, Object arg) {
        try {
            // getConstructor finds only a public constructor whose parameter type is exactly
            // argType, so one declared with a subtype of it is not found and gives null.
            return Class.forName(className).getConstructor(argType).newInstance(arg);
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
