package com.miui.zeus.mimo.sdk.action;

import android.content.Context;

import ads.download.DownloadListenerWrapper;

import com.miui.zeus.mimo.sdk.WebViewLauncher;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Carries out a click on an ad: opens the ad's landing page, where the app download runs, and
 * hands the ad's download listener on to it (wrapped in the relay, which reads the clicked ad
 * from field d). The action succeeds when the app is installed and fails when its download or
 * install fails; while the screen is paused that outcome waits for onResume.
 */
public class CommonActionHandler<T extends BaseAdInfo> {
    private final Context a;
    private BaseMimoDownloadListener c;
    /** The ad of the last click. */
    T d;
    private ActionStateListener actionStateListener;
    private ClickListener clickListener;
    private boolean downloading;
    private boolean paused;
    private Boolean pendingOutcome;

    /** Hears whether the action of a click came through: the app installed, or not. */
    public interface ActionStateListener {
        void onSuccess();

        void onFailed();
    }

    /** Hears that a click was carried out. */
    public interface ClickListener {
        void onClick(boolean isDeepLink);
    }

    public CommonActionHandler(Context context) {
        this.a = context;
    }

    public void setDownloadListener(BaseMimoDownloadListener listener) {
        this.c = new DownloadListenerWrapper(this, new StateTracker(listener));
    }

    public void setActionStateListener(ActionStateListener listener) {
        this.actionStateListener = listener;
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    /** A click on this area may be carried out unless the ad disables clicks there. */
    public boolean canHandleClick(T adInfo, ClickAreaType clickAreaType) {
        return adInfo != null && adInfo.typeOf(clickAreaType) != ClickEventType.CLICK_DISABLE;
    }

    /** True from the download's start until it finishes, fails, pauses or is cancelled. */
    public boolean isDownloading() {
        return downloading;
    }

    /** Opens the ad's landing page; its download events reach the listener, keyed by the package. */
    public void handleClick(T adInfo, ClickAreaType clickAreaType) {
        this.d = adInfo;
        WebViewLauncher.startWebViewWithAd(a, adInfo.getUpId(), adInfo, adInfo.getPackageName(), c);
        if (clickListener != null) {
            clickListener.onClick(false);
        }
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
        if (pendingOutcome != null) {
            boolean success = pendingOutcome;
            pendingOutcome = null;
            notifyOutcome(success);
        }
    }

    public void destroy() {
        actionStateListener = null;
        clickListener = null;
        c = null;
    }

    private void notifyOutcome(boolean success) {
        if (paused) {
            pendingOutcome = success;
        } else if (actionStateListener != null) {
            if (success) {
                actionStateListener.onSuccess();
            } else {
                actionStateListener.onFailed();
            }
        }
    }

    /** Keeps the download state and the action's outcome, and passes every event on. */
    private class StateTracker implements BaseMimoDownloadListener {
        private final BaseMimoDownloadListener listener;

        StateTracker(BaseMimoDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onDownloadStarted() {
            downloading = true;
            if (listener != null) listener.onDownloadStarted();
        }

        @Override
        public void onDownloadProgressUpdated(int progress) {
            if (listener != null) listener.onDownloadProgressUpdated(progress);
        }

        @Override
        public void onDownloadPaused() {
            downloading = false;
            if (listener != null) listener.onDownloadPaused();
        }

        @Override
        public void onDownloadCancel() {
            downloading = false;
            if (listener != null) listener.onDownloadCancel();
        }

        @Override
        public void onDownloadFailed(int code) {
            downloading = false;
            if (listener != null) listener.onDownloadFailed(code);
            notifyOutcome(false);
        }

        @Override
        public void onDownloadFinished() {
            downloading = false;
            if (listener != null) listener.onDownloadFinished();
        }

        @Override
        public void onInstallStart() {
            if (listener != null) listener.onInstallStart();
        }

        @Override
        public void onInstallFailed(int code) {
            if (listener != null) listener.onInstallFailed(code);
            notifyOutcome(false);
        }

        @Override
        public void onInstallSuccess() {
            if (listener != null) listener.onInstallSuccess();
            notifyOutcome(true);
        }
    }
}
