package com.miui.zeus.mimo.sdk;

import android.content.Context;

import java.io.File;

/**
 * Where the video cache proxy keeps its files.
 */
public final class StorageUtils {
    private static final String VIDEO_CACHE_DIR = "video-cache";

    private StorageUtils() {
    }

    /** The app's cache directory's video cache folder, made when missing. */
    public static File getCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), VIDEO_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
