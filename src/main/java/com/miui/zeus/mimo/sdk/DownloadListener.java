package com.miui.zeus.mimo.sdk;

/**
 * Hears a DownloadTask: started, progress (percent), done (the file's path), failed (a code),
 * paused. The later steps (cancel, install) come from the installer, where a listener hears them.
 */
public interface DownloadListener {
    void onDownloadStarted(DownloadTask task);

    void onDownloadProgress(DownloadTask task, int progress);

    void onDownloadSuccess(DownloadTask task, String filePath);

    void onDownloadFailed(DownloadTask task, int code);

    void onDownloadPaused(DownloadTask task);

    default void onProgressChanged(DownloadTask task, int progress) {
    }

    default void onCancelled() {
    }

    default void onInstallStart() {
    }

    default void onInstallSuccess() {
    }

    default void onInstallFailed(int code) {
    }
}
