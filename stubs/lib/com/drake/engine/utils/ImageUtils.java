// Stand-in for Engine (com.drake.engine): decodes an image file.
package com.drake.engine.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** The decoded image, or null when the file is missing or no image. */
    public static Bitmap getBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }
}
