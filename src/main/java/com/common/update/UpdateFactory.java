/*
 * Creates the updater through ApplicationFactory.create with Activity as the constructor parameter
 * type, so the class must take exactly Activity; a class that is not a BaseUpdate throws on the
 * cast.
 */
package com.common.update;

import android.app.Activity;

/**
 * Creates the updater by class name. The class needs a public (Activity) constructor; any failure
 * is printed and gives null.
 */
public class UpdateFactory {

    public static BaseUpdate create(Activity activity, String className) {
        return (BaseUpdate) ApplicationFactory.create(className, Activity.class, activity);
    }
}
