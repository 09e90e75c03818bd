/*
 * Rotates, and optionally mirrors, a bitmap through a Matrix given to Bitmap.createBitmap, and the
 * result is always separate from the source.
 */
package com.rennevan.camera.detect.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Rotates camera bitmaps. Both methods always return a new bitmap, because the callers recycle
 * the source right afterwards.
 */
public class BitmapRotateUtil {

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        // A 90 degree turn of a 640x480 bitmap gives 480x640, since createBitmap sizes the result
        // to the rotated bounds.
        matrix.setRotate(degrees);
        return transform(bitmap, matrix);
    }

    /**
     * Rotates, then mirrors left to right, as the front camera shows the picture.
     */
    public static Bitmap rotateMirror(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        // postScale applies the mirror after the rotation, so it flips the already rotated picture
        // horizontally.
        matrix.postScale(-1, 1);
        return transform(bitmap, matrix);
    }

    private static Bitmap transform(Bitmap bitmap, Matrix matrix) {
        // Filtering is on for smoother pixels when the matrix rotates or scales.
        Bitmap result = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap hands back the source itself for an identity matrix (0 degrees).
        if (result == bitmap) {
            result = bitmap.copy(bitmap.getConfig(), true);
        }
        return result;
    }
}
