/*
 * Holds one preview frame's raw bytes and its preview size.
 */
package com.lorrano.chinese.medicine.qie.view;

import android.hardware.Camera;

public class PreviewFrame {
    public byte[] data = null;
    public Camera.Size size;
}
