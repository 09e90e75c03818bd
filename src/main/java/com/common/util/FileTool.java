/*
 * Static helpers for the shared storage root path, writing a bitmap to a PNG file and renaming a
 * file.
 */
package com.common.util;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers for shared storage.
 */
public class FileTool {

    /**
     * The shared storage root with a trailing "/", so callers can append a folder name.
     */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    }

    /**
     * Writes the bitmap as PNG into an existing folder. Errors are printed and give false.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // PNG is lossless, so the quality of 100 is ignored; false also comes back when
            // compress itself fails without throwing.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean renameFile(String oldPath, String newPath) {
        // File.renameTo reports failure only as false, with no reason given.
        return new File(oldPath).renameTo(new File(newPath));
    }
}
