/*
 * Recursive delete of a file tree through java.io.File.
 */
package com.common.util.data;

import java.io.File;

/**
 * Deletes cached files.
 */
public class DataCleanManager {

    /**
     * Deletes everything under the path. With deleteThisPath the path itself is deleted too.
     */
    public static void deleteFolderFile(String filePath, boolean deleteThisPath) {
        File file = new File(filePath);
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles gives null when the folder cannot be read, which skips its children.
            if (files != null) {
                for (File child : files) {
                    // Each child is deleted itself after its own contents, so a directory is
                    // emptied before its delete call.
                    deleteFolderFile(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath) {
            // Delete results are ignored, so a file that fails to go leaves its parent non-empty
            // and that delete fails silently too.
            file.delete();
        }
    }
}
