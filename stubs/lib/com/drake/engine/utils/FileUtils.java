// Stand-in for Engine (com.drake.engine): deletes a file.
package com.drake.engine.utils;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** True when the file is gone afterwards; false for a blank path or a folder. */
    public static boolean deleteFile(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) return false;
        File file = new File(filePath);
        return !file.exists() || file.isFile() && file.delete();
    }
}
