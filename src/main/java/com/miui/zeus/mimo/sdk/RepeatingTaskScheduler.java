/*
 * Runs a task repeatedly on the main thread, triggered by a single-thread scheduled executor; each
 * new schedule cancels the previous one.
 */
package com.miui.zeus.mimo.sdk;

import androidx.annotation.NonNull;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RepeatingTaskScheduler {
    private ScheduledThreadPoolExecutor executor;

    public void scheduleRepeating(long delayMs, final long intervalMs, @NonNull final Runnable task) {
        // The old executor is shut down and nulled first, so only the newest task repeats and a
        // fresh executor is always created below.
        cancel();
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(1);
        }
        // Fixed delay counts from when run returns, which is right after posting, so delays are
        // measured between posts and not between task completions on the main thread.
        executor.scheduleWithFixedDelay(new Runnable() {

            @Override
            public void run() {
                AppContext.getMainHandler().post(task);
            }
        }, delayMs, intervalMs, TimeUnit.MILLISECONDS);
    }

    public void cancel() {
        if (executor != null) {
            // shutdownNow stops future runs, but a task already posted to the main handler can
            // still execute once.
            executor.shutdownNow();
            executor = null;
        }
    }
}
