/*
 * Holds only a prepare method, which does nothing.
 */
package com.common.opencv;

public class LifecycleHelper {
    public void prepare() {
    }
}
