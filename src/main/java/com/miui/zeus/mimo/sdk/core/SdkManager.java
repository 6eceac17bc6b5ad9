package com.miui.zeus.mimo.sdk.core;

import android.app.Application;

/**
 * Keeps the SDK's Application, given at the SDK's start, and starts the activity state tracking
 * there.
 */
public final class SdkManager {
    private volatile Application application;

    private SdkManager() {
    }

    public static final class Holder {
        private static final SdkManager INSTANCE = new SdkManager();

        private Holder() {
        }

        public static SdkManager getInstance() {
            return INSTANCE;
        }
    }

    /** Keeps the Application and registers the activity state tracker with it, once for each. */
    public synchronized void init(Application application) {
        if (application == null || this.application == application) {
            return;
        }
        this.application = application;
        application.registerActivityLifecycleCallbacks(ActivityStateTracker.INSTANCE);
    }

    public Application getApplication() {
        return application;
    }
}
