// Stand-in for Engine (com.drake.engine): writes bytes to a file, creating its folder.
package com.drake.engine.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class FileIOUtils {
    private FileIOUtils() {
    }

    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        return filePath != null && writeFileFromBytesByStream(new File(filePath), bytes);
    }

    public static boolean writeFileFromBytesByStream(File file, byte[] bytes) {
        if (file == null || bytes == null) return false;
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) return false;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
