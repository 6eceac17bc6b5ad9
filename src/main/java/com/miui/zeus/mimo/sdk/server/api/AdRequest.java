package com.miui.zeus.mimo.sdk.server.api;

import com.miui.zeus.mimo.sdk.AdLoadListener;
import com.miui.zeus.mimo.sdk.server.http.URLParser;

/** One ad request: the placement (tag id), the ad type, the caller's config and where the answer goes. */
public class AdRequest {
    private final String tagId;
    private final String adType;
    private final URLParser.AdConfig adConfig;
    private final AdLoadListener loadListener;
    private final long requestTime;

    public AdRequest(String tagId, String adType, URLParser.AdConfig adConfig, AdLoadListener loadListener) {
        this.tagId = tagId;
        this.adType = adType;
        this.adConfig = adConfig;
        this.loadListener = loadListener;
        this.requestTime = System.currentTimeMillis();
    }

    public String getTagId() {
        return tagId;
    }

    public String getAdType() {
        return adType;
    }

    public URLParser.AdConfig getAdConfig() {
        return adConfig;
    }

    public AdLoadListener getLoadListener() {
        return loadListener;
    }

    public long getRequestTime() {
        return requestTime;
    }
}
