// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): logs a caught throwable.
package com.xiaomi.ad.mediation.sdk;

import android.util.Log;

public final class oq {
    private oq() {
    }

    public static void b(Throwable throwable) {
        Log.w("MMSdk", "caught", throwable);
    }
}
