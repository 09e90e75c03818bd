/*
 * Frame sink with no behaviour: configure does nothing and both checks always return false.
 */
package com.common.opencv;

public class FrameSink {
    public void configure(String location, String name, String texture)  {
    }

    public boolean isValid(Object nativeFrame){
        return false;
    }

    public boolean processFrame(byte[] frameData, int frameWidth, int frameHeight) {
        return false;
    }
}
