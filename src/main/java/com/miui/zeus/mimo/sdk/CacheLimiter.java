package com.miui.zeus.mimo.sdk;

import java.io.File;

/**
 * Keeps the video cache within its limit; told each time a cache file is used.
 */
public interface CacheLimiter {
    void touch(File file);
}
