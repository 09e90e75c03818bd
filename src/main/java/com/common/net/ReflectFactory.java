/*
 * Creates request objects from a class name through reflection and picks a constructor by which of
 * the JSON body and listener are null. Both public overloads go through newRequest and differ only
 * in the declared type of the first constructor parameter. Any reflection failure is printed and
 * gives null, so callers must check the result.
 */
package com.common.net;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.InvocationTargetException;

public class ReflectFactory {

    public static Object createInstance(String className, Context context, String url, String jsonStr, ResponseListener responsertListener) {
        return newRequest(className, Context.class, context, url, jsonStr, responsertListener);
    }

    public static Object createInstance(String className, Activity activity, String url, String jsonStr, ResponseListener responsertListener) {
        return newRequest(className, Activity.class, activity, url, jsonStr, responsertListener);
    }

    // ownerType 为构造函数第一个参数的声明类型
    private static Object newRequest(String className, Class<?> ownerType, Object object, String url, String jsonStr, ResponseListener
            responsertListener) {
        try {
            Class requestClass = Class.forName(className);
            // getDeclaredConstructor matches declared parameter types exactly. For example,
            // GetRequest with a listener and a null jsonStr resolves through the Context overload
            // to (Context, String, ResponseListener); through the Activity overload it finds no
            // match and returns null.
            if (responsertListener == null && jsonStr != null) {
                return requestClass.getDeclaredConstructor(ownerType, String.class, String.class).newInstance(object, url, jsonStr);
            } else if (responsertListener != null && jsonStr == null) {
                return requestClass.getDeclaredConstructor(ownerType, String.class, ResponseListener.class).newInstance(object, url, responsertListener);
            } else if (responsertListener == null && jsonStr == null) {
                return requestClass.getDeclaredConstructor(ownerType, String.class).newInstance(object, url);
            } else {
                return requestClass.getDeclaredConstructor(ownerType, String.class, String.class, ResponseListener.class).newInstance(object, url, jsonStr, responsertListener);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Also reached through InvocationTargetException when the chosen constructor itself
        // throws.
        return null;
    }
}
