package com.miui.zeus.mimo.sdk;

/**
 * Told through WeakCallbackRegistry that an ad's video play has finished.
 */
public interface EventListener {
    void onPlayFinished(String adId);
}
