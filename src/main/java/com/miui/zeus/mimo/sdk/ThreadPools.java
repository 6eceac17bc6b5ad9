/*
 * Builds two shared executors once, at class load: a bounded worker pool for general tasks and a
 * single-thread scheduled executor running at low priority. Neither is shut down here, and the
 * class cannot be instantiated.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import mimo_1011.crypto.XorCodec;

public class ThreadPools {
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * At least 4, even on smaller devices. For example, 2 CPUs give base 4, core 5 and max 9,
     * while 8 CPUs give base 8, core 9 and max 17.
     */
    private static final int BASE_POOL_SIZE = CPU_COUNT < 4 ? 4 : CPU_COUNT;
    private static final int MAX_POOL_SIZE = (BASE_POOL_SIZE * 2) + 1;
    private static final int CORE_POOL_SIZE = BASE_POOL_SIZE + 1;

    public static final ExecutorService WORKER_EXECUTOR;
    public static final ScheduledExecutorService SCHEDULER;

    private static final int NORMAL_PRIORITY = 7;
    private static final int LOW_PRIORITY = 1;

    /**
     * Names each worker thread with a fixed prefix plus a counter starting at 1, and runs it at
     * priority 7.
     */
    private static final ThreadFactory WORKER_THREAD_FACTORY = new ThreadFactory() {

        public static ChangeQuickRedirect changeQuickRedirect;
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 2544, new Class[]{Runnable.class}, Thread.class);
            Thread thread = new Thread(runnable, XorCodec.decodeXor(new byte[]{}, "") + this.threadNumber.getAndIncrement());
            thread.setPriority(NORMAL_PRIORITY);
            return thread;
        }
    };

    /**
     * Every scheduler thread gets the same name and the lowest priority, 1.
     */
    private static final ThreadFactory SCHEDULER_THREAD_FACTORY = new ThreadFactory() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 2545, new Class[]{Runnable.class}, Thread.class);
            Thread thread = new Thread(runnable, XorCodec.decodeXor(new byte[]{}, ""));
            thread.setPriority(LOW_PRIORITY);
            return thread;
        }
    };

    static {
        // Idle threads above the core count exit after one second.
        long keepAliveTime = 1;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // With a queue of 256, ThreadPoolExecutor adds threads beyond the core count only once the
        // queue is full, up to the max. Past that, DiscardPolicy drops new tasks silently, with no
        // exception.
        LinkedBlockingQueue<Runnable> blockingQueue = new LinkedBlockingQueue<>(256);
        ThreadPoolExecutor.DiscardPolicy discardPolicy = new ThreadPoolExecutor.DiscardPolicy();
        // The factories are static fields declared above this block. Static initializers run in
        // textual order, so the factories are already set when used here.
        WORKER_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                keepAliveTime,
                timeUnit,
                blockingQueue,
                WORKER_THREAD_FACTORY,
                discardPolicy);
        SCHEDULER = Executors.newSingleThreadScheduledExecutor(SCHEDULER_THREAD_FACTORY);
    }

    private ThreadPools() {
    }
}
