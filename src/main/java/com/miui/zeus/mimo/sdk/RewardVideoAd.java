package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;

/**
 * The reward video ad's public types that the SDK's screens keep.
 */
public final class RewardVideoAd {
    private RewardVideoAd() {
    }

    /** A download listener given with a reward video ad, handed on to its screen. */
    public interface RewardVideoDownloadListener extends BaseMimoDownloadListener {
    }
}
