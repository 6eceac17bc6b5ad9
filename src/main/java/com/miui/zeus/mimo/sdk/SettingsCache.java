/*
 * Persists a timestamp and a count in a KeyValueStore opened under a fixed name. Every getter and
 * setter goes through getCache, which creates the store on first use and reuses it afterwards.
 * getCount returns -1 and getLastTime returns 0 when nothing has been stored yet.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public final class SettingsCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String storeName = XorCodec.decodeXor(new byte[]{}, "");
    private static final String cacheName = XorCodec.decodeXor(new byte[]{}, "");
    private static final String lastTime = XorCodec.decodeXor(new byte[]{}, "");
    private static final String count = XorCodec.decodeXor(new byte[]{}, "");
    private static KeyValueStore cache;

    public static void setLastTime(long j) {
        PatchProxy.proxy(new Object[]{Long.valueOf(j)}, null, changeQuickRedirect, true, 1876, new Class[]{Long.TYPE}, Void.TYPE);
        getCache().putLong(lastTime, j);
    }

    private static KeyValueStore getCache() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1875, new Class[0], KeyValueStore.class);
        if (cache == null) {
            cache = new KeyValueStore(cacheName);
        }
        return cache;
    }

    public static int getCount() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1879, new Class[0], Integer.TYPE);
        // The default of -1 tells a count that was never stored apart from a stored count of zero.
        return getCache().getInt(count, -1);
    }

    public static long getLastTime() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1877, new Class[0], Long.TYPE);
        // Returns 0 when no time has been stored yet.
        return getCache().getLong(lastTime, 0L);
    }

    public static void setCount(int i) {
        PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, null, changeQuickRedirect, true, 1878, new Class[]{Integer.TYPE}, Void.TYPE);
        getCache().putInt(count, i);
    }
}
