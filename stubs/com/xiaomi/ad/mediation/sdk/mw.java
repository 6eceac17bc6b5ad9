// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): picks the address of a request
// that may be retried; the stand-in has no backup hosts, so the address stays and no header is added.
package com.xiaomi.ad.mediation.sdk;

import java.util.List;

public final class mw {
    private mw() {
    }

    public static String a(String url, List<?> headers) {
        return url;
    }
}
