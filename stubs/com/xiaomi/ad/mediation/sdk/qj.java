// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): ad interaction kinds.
package com.xiaomi.ad.mediation.sdk;

public final class qj {
    private qj() {
    }

    /** One interaction kind, by its name (c). */
    public static class a_2 {
        public final String c;

        public a_2(String name) {
            this.c = name;
        }
    }
}
