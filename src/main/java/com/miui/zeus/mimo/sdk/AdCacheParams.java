/*
 * Carries the cache settings of one ad, copied from a BaseAdInfo by the static factory: its up ID,
 * whether useMsaDiskLruCache is on, and its ad config. Fields are written only inside from() and
 * are read-only through the getters afterwards.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.URLParser;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AdCacheParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String upId;
    /**
     * Defaults to true, so a params object built from a null ad info still reports the disk LRU
     * cache as in use.
     */
    private boolean useMsaDiskLruCache = true;
    private URLParser.AdConfig adConfig;

    public static AdCacheParams from(BaseAdInfo adInfo) {
        PatchProxy.proxy(new Object[]{adInfo}, null, changeQuickRedirect, true, 2340, new Class[]{BaseAdInfo.class}, AdCacheParams.class);
        AdCacheParams AdCacheParams = new AdCacheParams();
        // A null adInfo gives an object with null upId and adConfig instead of an exception.
        if (adInfo != null) {
            AdCacheParams.upId = adInfo.getUpId();
            AdCacheParams.useMsaDiskLruCache = adInfo.isUseMsaDiskLruCache();
            AdCacheParams.adConfig = adInfo.getAdConfig();
        }
        return AdCacheParams;
    }

    public String getUpId() {
        return upId;
    }

    public boolean isUseMsaDiskLruCache() {
        return useMsaDiskLruCache;
    }

    public URLParser.AdConfig getAdConfig() {
        return adConfig;
    }
}
