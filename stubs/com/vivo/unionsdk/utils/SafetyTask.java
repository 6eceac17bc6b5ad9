package com.vivo.unionsdk.utils;

/** Stand-in for the vivo union SDK's task base (com.vivo.unionsdk.utils.SafetyTask): runs doTask, logging what it throws. */
public abstract class SafetyTask implements Runnable {
    public abstract void doTask();

    @Override
    public final void run() {
        try {
            doTask();
        } catch (Throwable t) {
            LOG.e("SafetyTask", "task failed", t);
        }
    }
}
