package com.miui.zeus.mimo.sdk.b;

import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.autoclick.AutoCloseConfig;
import com.miui.zeus.mimo.sdk.autoclick.AutoClickAd;

/** An auto-clicked ad view's controller: closeAfterDelay() closes the view after the configured delay. */
public class DelayedCloseAd implements AutoClickAd {
    public final AutoCloseConfig config;
    private final Runnable close;

    public DelayedCloseAd(AutoCloseConfig config, Runnable close) {
        this.config = config;
        this.close = close;
    }

    public void closeAfterDelay() {
        new Handler(Looper.getMainLooper()).postDelayed(close, config.getAutoCloseDelay());
    }
}
