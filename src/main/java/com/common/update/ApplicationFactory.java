package com.common.update;

import android.app.Application;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates optional application modules by class name. The class needs a public (Application)
 * constructor; any failure is printed and gives null.
 */
public class ApplicationFactory {

    public static Object createApplication(Application application, String className) {
        try {
            Class<?> clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor(Application.class);
            return constructor.newInstance(application);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static BaseUpdateApplication createUpdateApplication(Application application, String className) {
        return (BaseUpdateApplication) createApplication(application, className);
    }
}
