// Stand-in for the ad mediation SDK (com.xiaomi.ad.mediation): an ad's image, by its address.
package com.xiaomi.ad.mediation;

public class MMAdImage {
    private final String url;

    public MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
