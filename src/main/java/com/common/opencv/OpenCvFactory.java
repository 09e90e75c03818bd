/*
 * Instantiates an optional OpenCV processor by class name and returns a plain Object for the
 * caller to cast.
 */
package com.common.opencv;

/**
 * Creates the optional OpenCV processors by class name through their no-argument constructor.
 * Any failure gives null, including a native library that does not load when the class is
 * initialised, so the caller can go on to the next implementation.
 */
public class OpenCvFactory {

    public static Object create(String className) {
        try {
            Class<?> clazz = Class.forName(className);
            return clazz.newInstance();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
