package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

/**
 * Stand-in for the MIUI MSA system service that keeps ad files outside the app (store a cached
 * file, restore it later). The service is not on this device: every call answers
 * {@link #NOT_AVAILABLE}, and the SDK keeps using its own cache.
 */
public class MsaDiskLruCacheProxyService {
    public static final int NOT_AVAILABLE = -1;

    public MsaDiskLruCacheProxyService(Context context) {
    }

    public int storeFile(String path) {
        return NOT_AVAILABLE;
    }

    public int checkFile(String path) {
        return NOT_AVAILABLE;
    }

    public int restoreFile(String path) {
        return NOT_AVAILABLE;
    }
}
