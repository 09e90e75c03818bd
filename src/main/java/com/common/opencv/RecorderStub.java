/*
 * Holds only a reset method, which does nothing.
 */
package com.common.opencv;

public class RecorderStub {
    public void reset() {
    }
}
