package com.miui.zeus.mimo.sdk.utils;

import android.graphics.BitmapFactory;

import java.util.List;

/** Tells from image files' bounds whether pictures are portrait (0) or landscape (1). */
public final class BitmapUtil {
    private BitmapUtil() {
    }

    /** 1 when the picture is wider than high, 0 otherwise; -1 when it cannot be read. */
    public static int getImageOrientation(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return -1;
        }
        return options.outWidth > options.outHeight ? 1 : 0;
    }

    /** The orientation most of the pictures have (landscape on a tie); -1 when none can be read. */
    public static int getImagesOrientation(List<String> paths) {
        int landscape = 0;
        int portrait = 0;
        for (String path : paths) {
            int orientation = getImageOrientation(path);
            if (orientation == 1) {
                landscape++;
            } else if (orientation == 0) {
                portrait++;
            }
        }
        if (landscape + portrait == 0) {
            return -1;
        }
        return landscape >= portrait ? 1 : 0;
    }
}
