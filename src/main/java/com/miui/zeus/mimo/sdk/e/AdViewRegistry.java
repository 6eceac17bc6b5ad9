package com.miui.zeus.mimo.sdk.e;

import com.miui.zeus.mimo.sdk.autoclick.AutoClickAd;
import com.miui.zeus.mimo.sdk.f.TouchFilter;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The ad SDK's registry of the touch filters of its ad views, by the view's hashCode (touchFilters). The
 * one registry is made on first use (INSTANCE); Companion.getInstance() hands it out. It also holds the ads under
 * auto-click control, by their ad info (autoClickAds).
 */
public final class AdViewRegistry {
    public static final Lazy INSTANCE = LazyKt.lazy(AdViewRegistry::new);

    public final Map<Integer, TouchFilter> touchFilters = new ConcurrentHashMap<>();

    public final Map<BaseAdInfo, AutoClickAd> autoClickAds = new ConcurrentHashMap<>();

    /** The auto-click ad of this ad info, or null. */
    public AutoClickAd findAutoClickAd(BaseAdInfo adInfo) {
        return adInfo == null ? null : autoClickAds.get(adInfo);
    }

    public static final class Companion {
        private Companion() {
        }

        public static AdViewRegistry getInstance() {
            return (AdViewRegistry) INSTANCE.getValue();
        }
    }
}
