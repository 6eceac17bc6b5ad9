package com.miui.zeus.mimo.sdk;

import java.io.File;

/**
 * Told how far the video cache proxy has cached a URL, or that it failed.
 */
public interface CacheListener {
    void onCached(File cacheFile, String url, int percentsAvailable);

    void onError(Throwable e);
}
