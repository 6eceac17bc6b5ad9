package com.miui.zeus.safe.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the MIUI safe SDK (device-risk checks). init only keeps the app's context; no
 * checks run here.
 */
public final class MSafeHelper {
    private static Context context;

    private MSafeHelper() {
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        Log.i("MSafeHelper", "safe sdk stand-in ready for " + context.getPackageName());
    }

}
