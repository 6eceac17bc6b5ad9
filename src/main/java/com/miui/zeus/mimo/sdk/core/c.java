package com.miui.zeus.mimo.sdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad SDK's core settings. */
public final class c {
    private c() {
    }

    /** Which ad interaction types (by id) the SDK supports; a type it holds no entry for counts as supported. */
    public static final class b_2 {
        private static final b_2 INSTANCE = new b_2();

        public final Map<Integer, Boolean> j = new ConcurrentHashMap<>();

        public static b_2 a() {
            return INSTANCE;
        }
    }
}
