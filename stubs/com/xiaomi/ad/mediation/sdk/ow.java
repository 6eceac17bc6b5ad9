// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): closes a stream, ignoring failures.
package com.xiaomi.ad.mediation.sdk;

import java.io.Closeable;

public final class ow {
    private ow() {
    }

    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
