package cn.gravity.android.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the Gravity Engine SDK's background executor (cn.gravity.android.utils.v). */
public class v {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ge-worker");
        t.setDaemon(true);
        return t;
    });

    public static ExecutorService a() {
        return EXECUTOR;
    }
}
