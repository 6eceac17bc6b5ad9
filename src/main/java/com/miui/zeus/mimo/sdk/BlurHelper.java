package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** How much the end page's background picture is scaled down before it is blurred. */
public final class BlurHelper {
    private BlurHelper() {
    }

    /** A landscape ad's picture is stretched over more of the screen, so it is blurred from a smaller copy. */
    public static int getBlurSampling(BaseAdInfo adInfo) {
        return adInfo != null && !adInfo.isVerticalAd() ? 8 : 4;
    }
}
