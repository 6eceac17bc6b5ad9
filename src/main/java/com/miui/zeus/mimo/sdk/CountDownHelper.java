/*
 * Wraps Android's CountDownTimer so a countdown can pause and resume. millisLeft is updated on
 * every tick, and start2 builds a fresh timer from it, so pause cancels the timer and resume calls
 * start2 to go on from where it stopped. The paused flag is also checked inside the callbacks, so
 * a tick or finish that arrives after pausing is not reported. reset cancels and restores the full
 * time but does not start counting; start2 must be called after it.
 */
package com.miui.zeus.mimo.sdk;

import android.os.CountDownTimer;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class CountDownHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean paused = false;

    private CountDownTimer timer;
    private long initialMillis;
    private long intervalMillis;
    /**
     * Remaining time, written on every tick and set to 0 on finish. start2 counts from this value,
     * not from initialMillis.
     */
    private long millisLeft;
    private final TickListener listener;

    public CountDownHelper(long initialMillis, long intervalMillis, TickListener listener) {
        this.initialMillis = initialMillis;
        this.intervalMillis = intervalMillis;
        this.millisLeft = initialMillis;
        this.listener = listener;
    }

    public void start2() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2597, new Class[0], void.class);
        // Once finished, or when built with zero or negative time, nothing runs until reset
        // restores millisLeft.
        if (millisLeft <= 0) {
            return;
        }
        // Each start makes a new timer from the remaining time: a 10000 ms countdown paused with
        // 6200 ms left resumes as a 6200 ms timer.
        timer = new CountDownTimer(millisLeft, intervalMillis) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
                PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false,
                        2602, new Class[]{long.class}, void.class);
                millisLeft = millisUntilFinished;
                if (!paused) {
                    if (listener != null) {
                        listener.onTick2(millisLeft);
                    }
                } else {
                    // A tick that arrives after pause stops this timer instead of reporting to the
                    // listener.
                    cancel();
                }
            }

            @Override
            public void onFinish() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2603, new Class[0], void.class);
                millisLeft = 0;
                if (!paused) {
                    if (listener != null) {
                        listener.onFinish2();
                    }
                }
            }
        };
        timer.start();
    }

    public void pause() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2598, new Class[0], void.class);
        // Repeated pause calls do nothing; the remaining time stays in millisLeft for resume.
        if (!paused) {
            paused = true;
            if (timer != null) {
                timer.cancel();
            }
        }
    }

    public void resume() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2599, new Class[0], void.class);
        if (paused) {
            paused = false;
            start2();
        }
    }

    /**
     * Stops the timer but leaves paused false, so resume does nothing afterwards; only start2
     * continues from the last tick.
     */
    public void cancel2() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2601, new Class[0], void.class);
        if (timer != null) {
            timer.cancel();
        }
    }

    public void reset() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2600, new Class[0], void.class);
        if (timer != null) {
            timer.cancel();
        }
        // Restores the full time without starting; start2 must be called to count again.
        millisLeft = initialMillis;
        paused = false;
    }

    public interface TickListener {
        void onTick2(long millisUntilFinished);

        void onFinish2();
    }
}
