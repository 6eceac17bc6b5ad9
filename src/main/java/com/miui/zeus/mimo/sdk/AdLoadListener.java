/*
 * Receives loaded ads, either as one wrapped response or as a list.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public interface AdLoadListener {
    void onAdLoaded(AdResponseWrapper adResponseWrapper);

    void onAdsLoaded(List<BaseAdInfo> list);
}
