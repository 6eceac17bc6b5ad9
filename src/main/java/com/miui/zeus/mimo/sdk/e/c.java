package com.miui.zeus.mimo.sdk.e;

import com.miui.zeus.mimo.sdk.f.a_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The ad SDK's registry of the touch filters of its ad views, by the view's hashCode (i_3). The
 * one registry is made on first use (k); b_2.a() hands it out.
 */
public final class c {
    public static final Lazy k = LazyKt.lazy(c::new);

    public final Map<Integer, a_2> i_3 = new ConcurrentHashMap<>();

    public static final class b_2 {
        private b_2() {
        }

        public static c a() {
            return (c) k.getValue();
        }
    }
}
