package com.miui.zeus.mimo.sdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The ad SDK's core settings. */
public final class CoreSettings {
    private CoreSettings() {
    }

    /** Which ad interaction types (by id) the SDK supports; a type it holds no entry for counts as supported. */
    public static final class InteractionTypes {
        private static final InteractionTypes INSTANCE = new InteractionTypes();

        public final Map<Integer, Boolean> supportedById = new ConcurrentHashMap<>();

        public static InteractionTypes getInstance() {
            return INSTANCE;
        }
    }
}
