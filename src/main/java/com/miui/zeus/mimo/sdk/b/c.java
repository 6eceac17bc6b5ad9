package com.miui.zeus.mimo.sdk.b;

import android.os.Handler;
import android.os.Looper;

import com.miui.zeus.mimo.sdk.autoclick.a_2;
import com.miui.zeus.mimo.sdk.autoclick.b_2;

/** An auto-clicked ad view's controller: g() closes the view after the configured delay. */
public class c implements b_2 {
    public final a_2 a;
    private final Runnable close;

    public c(a_2 config, Runnable close) {
        this.a = config;
        this.close = close;
    }

    public void g() {
        new Handler(Looper.getMainLooper()).postDelayed(close, a.getAutoCloseDelay());
    }
}
