package com.miui.zeus.mimo.sdk;

import java.io.File;

/**
 * The video cache proxy's settings: where and under which names it caches, its limit, the store
 * of what it knows of each source and the headers it adds.
 */
public class ProxyConfig {
    public final File cacheRoot;
    public final KeyGenerator fileNameGenerator;
    public final CacheLimiter cacheLimiter;
    public final SourceInfoStorage storage;
    public final HeadersInjector headersInjector;

    public ProxyConfig(File cacheRoot, KeyGenerator fileNameGenerator, CacheLimiter cacheLimiter,
                       SourceInfoStorage storage, HeadersInjector headersInjector) {
        this.cacheRoot = cacheRoot;
        this.fileNameGenerator = fileNameGenerator;
        this.cacheLimiter = cacheLimiter;
        this.storage = storage;
        this.headersInjector = headersInjector;
    }

    public File generateCacheFile(String url) {
        return new File(cacheRoot, fileNameGenerator.resolve(url));
    }
}
