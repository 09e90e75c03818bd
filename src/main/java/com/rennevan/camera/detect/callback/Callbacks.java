package com.rennevan.camera.detect.callback;

import android.graphics.Bitmap;

public class Callbacks {
    /**
     * Implemented by whoever wants the Bitmap once it is ready; it is null when the camera could
     * not take the picture.
     */
    public interface BitmapListener {
        public void onBitmapReady(Bitmap bitmap);
    }
}
