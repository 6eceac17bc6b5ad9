package util;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The shared executor of the ad layer's background steps; its first user creates it.
 */
public final class ExecutorHolder {
    public static final NamedThreadFactory threadFactory = new NamedThreadFactory("ad-task");
    public static volatile boolean initialized;
    public static ScheduledThreadPoolExecutor executor;

    private ExecutorHolder() {
    }
}
