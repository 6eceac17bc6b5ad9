package com.miui.zeus.mimo.sdk.autoclick;

import android.os.Handler;
import android.os.Looper;

/** Closes an auto-clicked ad a given time after its download starts; a pause stops the wait. */
public class e_2 implements b_2 {
    public final a_2 a;
    private final Runnable close;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public e_2(a_2 config, Runnable close) {
        this.a = config;
        this.close = close;
    }

    public void a(long delayMillis) {
        handler.removeCallbacks(close);
        handler.postDelayed(close, delayMillis);
    }

    public void j() {
        handler.removeCallbacks(close);
    }
}
