package com.obvavo.ads.core.conf;

import java.io.Serializable;

/**
 * One ad space of the ad-space config: its placement id, ad type name (AdType.getAdType) and
 * style id (AdStyle).
 */
public class AdChannelGameDTO implements Serializable {
    private String id;
    private String adType;
    private int adStyle;

    public String getId() {
        return id;
    }

    public String getAdType() {
        return adType;
    }

    public int getAdStyle() {
        return adStyle;
    }
}
