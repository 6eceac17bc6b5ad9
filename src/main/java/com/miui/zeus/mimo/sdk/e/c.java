package com.miui.zeus.mimo.sdk.e;

import com.miui.zeus.mimo.sdk.f.a_2;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The ad SDK's registry of the touch filters of its ad views, by the view's hashCode (i_3). The
 * one registry is made on first use (k); b_2.a() hands it out. It also holds the ads under
 * auto-click control, by their ad info (j).
 */
public final class c {
    public static final Lazy k = LazyKt.lazy(c::new);

    public final Map<Integer, a_2> i_3 = new ConcurrentHashMap<>();

    public final Map<BaseAdInfo, com.miui.zeus.mimo.sdk.autoclick.b_2> j = new ConcurrentHashMap<>();

    /** The auto-click ad of this ad info, or null. */
    public com.miui.zeus.mimo.sdk.autoclick.b_2 a(BaseAdInfo adInfo) {
        return adInfo == null ? null : j.get(adInfo);
    }

    public static final class b_2 {
        private b_2() {
        }

        public static c a() {
            return (c) k.getValue();
        }
    }
}
