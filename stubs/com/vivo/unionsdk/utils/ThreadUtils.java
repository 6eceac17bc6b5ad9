package com.vivo.unionsdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the vivo union SDK's thread helper (com.vivo.unionsdk.utils.ThreadUtils): one worker pool. */
public class ThreadUtils {
    private static final ExecutorService WORKER = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "union-worker");
        t.setDaemon(true);
        return t;
    });

    public static void runOnWorkerThread(Runnable task) {
        WORKER.execute(task);
    }
}
