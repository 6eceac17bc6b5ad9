package com.miui.zeus.mimo.sdk.ad.interstitial;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The interstitial's template: the vertical card, the horizontal one, or the odd-shaped
 * ("xenomorph") full-picture one that shows no app elements.
 */
public enum InterstitialTemplateType {
    TEMPLATE_8_VERTICAL(false),
    TEMPLATE_8_HORIZONTAL(false),
    TEMPLATE_XENOMORPH(true);

    private final boolean xenomorph;

    InterstitialTemplateType(boolean xenomorph) {
        this.xenomorph = xenomorph;
    }

    public boolean isXenomorpType() {
        return xenomorph;
    }

    public static InterstitialTemplateType typeOf(BaseAdInfo adInfo) {
        if (adInfo == null || !adInfo.isUseAppElements()) {
            return TEMPLATE_XENOMORPH;
        }
        return adInfo.isVerticalAd() ? TEMPLATE_8_VERTICAL : TEMPLATE_8_HORIZONTAL;
    }
}
