package com.miui.zeus.mimo.sdk;

/**
 * What the reward video screen tells the ad's owner.
 */
public interface RewardVideoViewListener {
    void onAdPresent();

    void onVideoStart();

    void onVideoPause();

    void onReward();

    void onPicAdEnd();

    void onVideoComplete();

    void onVideoSkip();

    void onAdClick();

    void onAdDismissed();
}
