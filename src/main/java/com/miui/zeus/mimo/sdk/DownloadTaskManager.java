/*
 * Keeps one process-wide registry that maps each ad info object to its download task, so repeated
 * requests for the same ad reuse one task instead of creating another. Callers get the shared
 * manager from getInstance and then call obtainTask. obtainTask creates the task on first use,
 * wraps the caller's listener in a logging listener, and starts the download only when the task is
 * not already downloading. getTask only reads the registry. removeTask hands removal to a worker
 * thread, which deletes the task's file path and then drops the map entry.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

import java.util.HashMap;
import java.util.Map;

/**
 * The map is keyed by T, so lookups depend on T's equals and hashCode, and two ad info objects
 * that compare equal share one task.
 */
public class DownloadTaskManager<T extends BaseAdInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built manager
     * to other threads.
     */
    private static volatile DownloadTaskManager instance;
    /**
     * Holds one task per ad key; obtainTask adds entries and only removeTask's background job
     * removes them.
     */
    private Map<T, DownloadTask> tasks;

    /** Logs download events and forwards the task events to the wrapped listener. */
    public static class LoggingDownloadListener implements DownloadListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The wrapped listener that receives forwarded download callbacks; obtainTask creates a
         * wrapper only when it has a non-null listener to put here.
         */
        private DownloadListener listener;

        public LoggingDownloadListener(DownloadListener downloadListener) {
            this.listener = downloadListener;
        }

        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onDownloadStarted(DownloadTask downloadTask) {
            boolean isSupported = PatchProxy.proxy(new Object[]{downloadTask}, this, changeQuickRedirect, false, 2072, new Class[]{DownloadTask.class}, Void.TYPE).isSupported;
            MimoLogger.info(getTag(), XorCodec.decodeXor(new byte[]{}, ""), new Object[0]);
            this.listener.onDownloadStarted(downloadTask);
        }

        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onDownloadProgress(DownloadTask downloadTask, int i) {
            boolean isSupported = PatchProxy.proxy(new Object[]{downloadTask, new Integer(i)}, this, changeQuickRedirect, false, 2073, new Class[]{DownloadTask.class, Integer.TYPE}, Void.TYPE).isSupported;
            MimoLogger.info(getTag(), XorCodec.decodeXor(new byte[]{}, ""), Integer.valueOf(i));
            this.listener.onDownloadProgress(downloadTask, i);
        }

        /**
         * Success is forwarded without a log line, unlike the other download events.
         */
        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onDownloadSuccess(DownloadTask downloadTask, String str) {
            this.listener.onDownloadSuccess(downloadTask, str);
        }

        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onDownloadFailed(DownloadTask downloadTask, int str) {
            boolean isSupported = PatchProxy.proxy(new Object[]{downloadTask, str}, this, changeQuickRedirect, false, 2074, new Class[]{DownloadTask.class, String.class}, Void.TYPE).isSupported;
            MimoLogger.info(getTag(), XorCodec.decodeXor(new byte[]{}, ""), str);
            this.listener.onDownloadFailed(downloadTask, str);
        }

        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onProgressChanged(DownloadTask downloadTask, int i) {
            boolean isSupported = PatchProxy.proxy(new Object[]{downloadTask, new Integer(i)}, this, changeQuickRedirect, false, 2075, new Class[]{DownloadTask.class, Integer.TYPE}, Void.TYPE).isSupported;
            MimoLogger.info(getTag(), XorCodec.decodeXor(new byte[]{}, ""), Integer.valueOf(i));
            this.listener.onProgressChanged(downloadTask, i);
        }

        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onDownloadPaused(DownloadTask downloadTask) {
            boolean isSupported = PatchProxy.proxy(new Object[]{downloadTask}, this, changeQuickRedirect, false, 2071, new Class[]{DownloadTask.class}, Void.TYPE).isSupported;
            MimoLogger.info(getTag(), XorCodec.decodeXor(new byte[]{}, ""), new Object[0]);
            this.listener.onDownloadPaused(downloadTask);
        }

        /**
         * The cancel and install callbacks below only log; none of them reach the wrapped
         * listener.
         */
        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onCancelled() {
            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2079, new Class[0], Void.TYPE).isSupported;
            MimoLogger.info(getTag(), XorCodec.decodeXor(new byte[]{}, ""), new Object[0]);
        }

        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onInstallStart() {
            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2077, new Class[0], Void.TYPE).isSupported;
            MimoLogger.info(getTag(), XorCodec.decodeXor(new byte[]{}, ""), new Object[0]);
        }

        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onInstallSuccess() {
            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2078, new Class[0], Void.TYPE).isSupported;
            MimoLogger.info(getTag(), XorCodec.decodeXor(new byte[]{}, ""), new Object[0]);
        }

        /**
         * The failure code is appended to the message and logged at error level, while the other
         * events log at info level.
         */
        @Override // com.miui.zeus.mimo.sdk.DownloadListener
        public void onInstallFailed(int i) {
            boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 2076, new Class[]{Integer.TYPE}, Void.TYPE).isSupported;
            MimoLogger.error(getTag(), XorCodec.decodeXor(new byte[]{}, "") + i);
        }
    }

    private DownloadTaskManager() {
        this.tasks = new HashMap();
    }

    public static DownloadTaskManager getInstance() {
        boolean isSupported = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2066, new Class[0], DownloadTaskManager.class).isSupported;
        // The first check runs without a lock so later calls stay lock-free; the second check
        // inside the lock stops two racing threads from each creating a manager.
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    public DownloadTask obtainTask(Context context, T t, DownloadListener downloadListener) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context, t, downloadListener}, this, changeQuickRedirect, false, 2067, new Class[]{Context.class, BaseAdInfo.class, DownloadListener.class}, DownloadTask.class).isSupported;
        // A null listener produces no wrapper, so the task keeps whatever listener it already had.
        LoggingDownloadListener loggingDownloadListener = downloadListener != null ? new LoggingDownloadListener(downloadListener) : null;
        // Reuses the task registered for this ad; only a missing entry creates and stores a new
        // one.
        DownloadTask downloadTask = this.tasks.get(t);
        if (downloadTask == null) {
            downloadTask = new DownloadTask(context);
            this.tasks.put(t, downloadTask);
        }
        if (loggingDownloadListener != null) {
            downloadTask.setListener(loggingDownloadListener);
        }
        // A task that is downloading is returned as is, so a second call for the same ad only
        // swaps the listener. Otherwise start runs with the ad's action URL and package name,
        // which requires t to be non-null.
        if (!downloadTask.downloading) {
            downloadTask.start(t.getActionUrl(), t.getPackageName());
        }
        return downloadTask;
    }

    public static String getTag() {
        return TAG;
    }

    public void removeTask(final T t) {
        boolean isSupported = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 2068, new Class[]{BaseAdInfo.class}, Void.TYPE).isSupported;
        // A null ad returns at once without touching the registry.
        if (t == null) {
            return;
        }
        // Removal runs on a worker thread, so the entry may still be present when removeTask
        // returns.
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // java.lang.Runnable
            public void run() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2070, new Class[0], Void.TYPE).isSupported;
                DownloadTask downloadTask = DownloadTaskManager.this.tasks.get(t);
                if (downloadTask != null) {
                    // The file is deleted before the entry is dropped; an ad with no entry causes
                    // nothing to happen.
                    FileUtils2.deletePath(downloadTask.filePath);
                    DownloadTaskManager.this.tasks.remove(t);
                }
            }
        });
    }

    public DownloadTask getTask(T t) {
        boolean isSupported = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 2069, new Class[]{BaseAdInfo.class}, DownloadTask.class).isSupported;
        // Returns null when no task was obtained for this ad or its task was already removed.
        return this.tasks.get(t);
    }
}
