package com.miui.zeus.mimo.sdk.autoclick;

import com.android.ads.common.AutoCloseStrategy;

/** When an auto-clicked ad closes itself: the delay and the strategy. */
public final class AutoCloseConfig {
    private final long autoCloseDelay;
    private final AutoCloseStrategy autoCloseStrategy;

    public AutoCloseConfig(long autoCloseDelay, AutoCloseStrategy autoCloseStrategy) {
        this.autoCloseDelay = autoCloseDelay;
        this.autoCloseStrategy = autoCloseStrategy;
    }

    public long getAutoCloseDelay() {
        return autoCloseDelay;
    }

    public AutoCloseStrategy getAutoCloseStrategy() {
        return autoCloseStrategy;
    }
}
