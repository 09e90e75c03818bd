/*
 * Writes a Bitmap as a quality-100 JPEG to the root of external storage, naming the file from the
 * current local time, and reports whether that storage is mounted.
 */
package com.rennevan.camera.detect;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PictureSaver {

    /**
     * Resolved once, when the class is first used.
     */
    private final static String storageDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static void save(Bitmap bitmap) {
        String name = storageDir + "/" + createFileName() + ".jpg";

        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(name);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static String createFileName() {
        // Names have one-second resolution, and opening an existing name with FileOutputStream
        // replaces that file.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date(System.currentTimeMillis());
        return format.format(date);
    }

    public static boolean isStorageMounted() {
        String storageState = Environment.getExternalStorageState();
        // Only the MEDIA_MOUNTED state, in which storage can be read and written, yields true.
        return Environment.MEDIA_MOUNTED.equals(storageState);
    }
}
