package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;

/**
 * The splash ad's public listener types.
 */
public final class SplashAd {
    private SplashAd() {
    }

    public interface SplashDownloadListener extends BaseMimoDownloadListener {
    }

    public interface SplashAdInteractionListener {
    }
}
