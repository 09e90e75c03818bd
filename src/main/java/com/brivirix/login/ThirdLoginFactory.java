/*
 * Builds a ThirdPartyApplication by reflection from a class name, through that class's public
 * constructor taking a single Context. Any reflective failure, whether the class or constructor is
 * missing or the constructor itself throws, is printed and becomes a null return, so callers must
 * null-check the result.
 */
package com.brivirix.login;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ThirdLoginFactory {

    public static ThirdPartyApplication createThirdLogin(String className,Context context) {
        Class<?> clazz = null;
        ThirdPartyApplication thirdLogin = null;
        try {
            clazz = Class.forName(className);
            Constructor<?> constructor = clazz.getConstructor(Context.class);
            thirdLogin = (ThirdPartyApplication) constructor
                    .newInstance(context);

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
        return thirdLogin;
    }

}
