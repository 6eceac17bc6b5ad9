/*
 * Fills a local cache file from a remote source on a background worker thread while reader threads
 * wait for the bytes they need. read keeps starting the worker, waiting up to a second on waitLock
 * and rethrowing worker failures until the requested range is cached, the cache is complete or the
 * loader is cancelled. The worker copies data, notifies waitLock after each chunk, and marks the
 * cache complete once its size matches the source length. writeLock orders cache writes against
 * cancel, and failureCount carries errors from the worker to readers.
 */
package com.miui.zeus.mimo.sdk;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.xiaomi.ad.videocache.ProxyCacheException;

import java.util.concurrent.atomic.AtomicInteger;

import mimo_1011.crypto.XorCodec;

public class ProxyCacheLoader {

    /**
     * Number of counted worker failures at which a reader throws; a single failure is enough.
     */
    private static final int DEFAULT_FLAG = 1;
    private final RemoteSource source;
    private final CacheFile cache;
    private final Object waitLock = new Object();
    private final Object writeLock = new Object();
    /**
     * The worker increments it on any error, and throwIfFailed resets it to zero when it throws.
     */
    private final AtomicInteger failureCount;

    private volatile Thread workerThread;
    public volatile boolean cancelled;
    /**
     * -1 means nothing has been reported yet; 100 marks completion so read reports it only once.
     */
    private volatile int lastPercent = -1;

    public ProxyCacheLoader(RemoteSource source, CacheFile cache) {
        this.source = Checks.requireNonNull(source);
        this.cache = Checks.requireNonNull(cache);
        this.failureCount = new AtomicInteger();
    }

    private void closeSource() {
        try {
            if (source != null) {
                source.close();
            }
        } catch (Exception ignored) {
        }
    }

    private boolean shouldStop() {
        return Thread.currentThread().isInterrupted() || cancelled;
    }

    private void notifyComplete() {
        lastPercent = 100;
        onProgress(lastPercent);
    }

    /**
     * Copies the source into the cache from the cached size on; any failure is
     * counted and reported to the reading thread.
     */
    private void transferData() {
        // Declared outside try so the finally block can report how far the copy got, even after a
        // failure.
        long cached = 0;
        long contentLength = -1;

        try {
            cached = cache.getSize();
            // Resumes from the bytes already cached, so a restarted worker appends instead of
            // rewriting.
            source.open(cached);

            contentLength = source.getLength();

            byte[] buf = new byte[8192];
            int read;

            while ((read = source.read(buf)) != -1) {
                synchronized (writeLock) {
                    // Checked under writeLock, so a cancel, which closes the cache under the same
                    // lock, cannot fall between the check and the write.
                    if (shouldStop()) {
                        return;
                    }
                    cache.write(buf, read);
                }
                cached += read;
                notifyProgress(cached, contentLength);
            }

            commitCache();
            notifyComplete();

        } catch (Throwable ignored) {
            // Errors are not rethrown here; readers see them through throwIfFailed.
            failureCount.incrementAndGet();
        } finally {
            closeSource();
            // Wakes waiting readers even after a failure or an early stop, so they recheck state
            // instead of waiting out the timeout.
            notifyProgress(cached, contentLength);
        }
    }

    private void commitCache() throws ProxyCacheException {
        synchronized (writeLock) {
            // Completes only when the loader is not stopping and the cached size equals the source
            // length; otherwise the cache stays open for a later worker.
            if (!shouldStop() && cache.getSize() == source.getLength()) {
                cache.complete();
            }
        }
    }

    private synchronized void startWorker() throws ProxyCacheException {
        // A worker counts as running until its thread terminates; together with the synchronized
        // method this starts at most one worker at a time.
        final boolean running =
                workerThread != null &&
                        workerThread.getState() != Thread.State.TERMINATED;

        if (!cancelled && !cache.isCompleted() && !running) {
            workerThread = new Thread(
                    new CacheWorker(),
                    XorCodec.decodeXor(
                            new byte[]{},
                            ""
                    ) + source
            );
            workerThread.start();
        }
    }

    private void waitForData() throws ProxyCacheException {
        synchronized (waitLock) {
            try {
                // Timed wait, so a reader rechecks its loop after at most 1000 ms even if no
                // notify arrives.
                waitLock.wait(1000);
            } catch (InterruptedException e) {
                // Interruption of the reader becomes a ProxyCacheException that keeps the cause.
                throw new ProxyCacheException(
                        XorCodec.decodeXor(
                                new byte[]{},
                                ""
                        ),
                        e
                );
            }
        }
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public void cancel() {
        synchronized (writeLock) {
            try {
                // The flag is set before the interrupt, so the worker's shouldStop sees it by its
                // next chunk.
                cancelled = true;
                if (workerThread != null) {
                    workerThread.interrupt();
                }
                cache.close();
            } catch (Exception ignored) {
            }
        }
    }

    public int read(byte[] buffer, long offset, int length)
            throws ProxyCacheException {
        CommonUtils.checkBounds(buffer, offset, length);

        // Keep the worker running until the requested range is cached.
        while (!cache.isCompleted()
                && cache.getSize() < length + offset
                && !cancelled) {

            startWorker();
            waitForData();
            throwIfFailed();
        }

        int read = cache.read(buffer, offset, length);

        // Covers a completion that a reader sees before the worker reports it.
        if (cache.isCompleted() && lastPercent != 100) {
            lastPercent = 100;
            onProgress(100);
        }

        return read;
    }

    private void throwIfFailed() throws ProxyCacheException {
        int failures = failureCount.get();
        // Because throwing resets the count, each batch of failures is reported to one reader
        // only.
        if (failures >= DEFAULT_FLAG) {
            failureCount.set(0);
            throw new ProxyCacheException(
                    a_2.u(
                            new byte[]{},
                            "",
                            new StringBuilder()
                                    .append(XorCodec.decodeXor(
                                            new byte[]{},
                                            ""
                                    )).append(failures)
                    )
            );
        }
    }

    public void updateProgress(long done, long total) {
        // A total of 0 counts as finished (100%); a negative total still computes a percent but
        // suppresses the callback.
        final boolean unknown = (total == 0);
        final int percent = unknown
                ? 100
                : (int) ((float) done / total * 100);

        final boolean percentChanged = percent != lastPercent;
        final boolean allowNotify = total >= 0;

        if (allowNotify && percentChanged) {
            onProgress(percent);
        }

        // Stored even when not reported, so a later call with the same percent stays silent.
        lastPercent = percent;
    }

    private void notifyProgress(long done, long total) {
        updateProgress(done, total);
        synchronized (waitLock) {
            waitLock.notifyAll();
        }
    }

    public class CacheWorker implements Runnable {

        private CacheWorker() {
        }

        @Override
        public void run() {
            runTransfer(ProxyCacheLoader.this);
        }
    }

    /**
     * Empty hook to override for percentages; it can be called from the worker thread or from a
     * reader thread.
     */
    public void onProgress(int percentCache) {
    }

    /**
     * Static entry that CacheWorker uses to run transferData on the given loader.
     */
    public static void runTransfer(ProxyCacheLoader loader) {
        loader.transferData();
    }
}
