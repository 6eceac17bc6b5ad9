package com.miui.zeus.mimo.sdk;

import android.app.Application;

import java.io.File;

/**
 * Makes, once at the SDK's start, the ad asset cache: a FileCache in the app's cache directory
 * filled by a ResourceDownloader, behind one AdCacheManager.
 */
public final class CacheStoreFactory {
    private static final long MAX_SIZE = 200L * 1024 * 1024;
    private static volatile AdCacheManager manager;

    private CacheStoreFactory() {
    }

    public static synchronized void init(Application application) {
        if (manager != null) {
            return;
        }
        File dir = new File(application.getCacheDir(), "mimo_ad_cache");
        dir.mkdirs();
        manager = new AdCacheManager(FileCache.open(dir.getPath(), MAX_SIZE), new ResourceDownloader());
    }

    /** The cache made by init, or null before it. */
    public static AdCacheManager create() {
        return manager;
    }
}
