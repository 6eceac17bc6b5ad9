package com.miui.zeus.mimo.sdk.autoclick;

import android.os.Handler;
import android.os.Looper;

/** Closes an auto-clicked ad a given time after its download starts; a pause stops the wait. */
public class DownloadAutoCloseAd implements AutoClickAd {
    public final AutoCloseConfig config;
    private final Runnable close;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadAutoCloseAd(AutoCloseConfig config, Runnable close) {
        this.config = config;
        this.close = close;
    }

    public void closeAfter(long delayMillis) {
        handler.removeCallbacks(close);
        handler.postDelayed(close, delayMillis);
    }

    public void cancelClose() {
        handler.removeCallbacks(close);
    }
}
