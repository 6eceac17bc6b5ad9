package com.miui.zeus.mimo.sdk.base;

/** Hears an ad's app download and install as the landing page reports them. */
public interface BaseMimoDownloadListener {
    void onDownloadStarted();

    void onDownloadProgressUpdated(int progress);

    void onDownloadPaused();

    void onDownloadCancel();

    void onDownloadFailed(int code);

    void onDownloadFinished();

    void onInstallStart();

    void onInstallFailed(int code);

    void onInstallSuccess();
}
