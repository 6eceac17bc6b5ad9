package app.base;

import android.util.Log;

import app.sdk.config.AdSdkManager;

import report.EventReporter;

/**
 * Sets the ad layer up when the app starts: the SDK manager is created, registered for the ad
 * layer's events and started (analytics, device ids, ad strategy).
 */
public final class Initializer {
    private static final String TAG = "Initializer";

    private Initializer() {
    }

    public static void init() {
        Log.i(TAG, "init");
        AdSdkManager manager = new AdSdkManager();
        EventReporter.getInstance().register(manager);
        manager.init();
        com.miui.zeus.mimo.sdk.AppContext.init(com.obvavo.core.AndroidApplication.getApplication());
    }
}
