package app.base;

import android.util.Log;

/**
 * Sets the ad layer up when the app starts.
 */
public final class Initializer {
    private static final String TAG = "Initializer";

    private Initializer() {
    }

    public static void init() {
        Log.i(TAG, "init");
        com.miui.zeus.mimo.sdk.AppContext.init(com.obvavo.core.AndroidApplication.getApplication());
    }
}
