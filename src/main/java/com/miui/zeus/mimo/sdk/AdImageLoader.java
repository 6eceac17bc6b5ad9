package com.miui.zeus.mimo.sdk;

/** Finds the local copy of an ad's picture in the SDK's file cache by its cache key. */
public final class AdImageLoader {
    private static final AdImageLoader INSTANCE = new AdImageLoader();

    private AdImageLoader() {
    }

    public static AdImageLoader getInstance() {
        return INSTANCE;
    }

    /** The cached file's path, or null when the key is not cached (or the cache is not set up). */
    public String getLocalPath(String key) {
        AdCacheManager cache = CacheStoreFactory.create();
        return cache == null || key == null ? null : cache.loadCachedValue(key, false);
    }
}
