/*
 * Extends the landing-page JS bridge so download and install events from the web page also reach a
 * listener chosen by package name. Each override runs the base handling first, then forwards the
 * event without its token to downloadListener when one is bound. bindDownloadListener fetches that
 * listener from DownloadListenerManager, and setAdInfo supplies the ad whose start time is stamped
 * and cached when a download starts. Both should be called before events arrive, or those events
 * reach only the base class.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class DownloadJsCallee extends LPJsCallee {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; downloadStart only stamps the time when it is set.
     */
    private BaseAdInfo adInfo;
    /**
     * Null until bindDownloadListener is called; every handler skips forwarding while it is null.
     */
    private BaseMimoDownloadListener downloadListener;

    public DownloadJsCallee(Context context, WebView webView) {
        super(context, webView);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void downloadCancel(String token) {
        PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 3293,
                new Class[]{String.class}, void.class);
        // Base handling runs before the listener, so the listener is notified only after the
        // bridge has processed the event.
        super.downloadCancel(token);
        if (downloadListener != null) {
            downloadListener.onDownloadCancel();
        }
    }

    @Override
    public void downloadFailed(String token, int code) {
        PatchProxy.proxy(new Object[]{token, new Integer(code)}, this, changeQuickRedirect, false, 3292,
                new Class[]{String.class, int.class}, void.class);
        super.downloadFailed(token, code);
        if (downloadListener != null) {
            // Only the error code is forwarded; install failures are forwarded the same way.
            downloadListener.onDownloadFailed(code);
        }
    }

    @Override
    public void downloadFinished(String token) {
        PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 3294,
                new Class[]{String.class}, void.class);
        super.downloadFinished(token);
        if (downloadListener != null) {
            downloadListener.onDownloadFinished();
        }

    }

    @Override
    public void downloadPaused(String token) {
        PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 3291,
                new Class[]{String.class}, void.class);
        super.downloadPaused(token);
        if (downloadListener != null) {
            downloadListener.onDownloadPaused();
        }
    }

    @Override
    public void downloadProgressUpdated(String token, int progress) {
        PatchProxy.proxy(new Object[]{token, new Integer(progress)}, this, changeQuickRedirect, false, 3290,
                new Class[]{String.class, int.class}, void.class);
        super.downloadProgressUpdated(token, progress);
        if (downloadListener != null) {
            // The page's progress value is passed through unchanged.
            downloadListener.onDownloadProgressUpdated(progress);
        }
    }

    @Override
    public void downloadStart(String token) {
        PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 3289,
                new Class[]{String.class}, void.class);
        super.downloadStart(token);
        if (adInfo != null) {
            // Stamps wall-clock milliseconds before caching, so the cached info already carries
            // the start time.
            adInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        // Called whether or not adInfo was set.
        AdReporter.getInstance().cacheAdInfo(adInfo);
        if (downloadListener != null) {
            downloadListener.onDownloadStarted();
        }
    }

    @Override
    public void installFailed(String token, int code) {
        PatchProxy.proxy(new Object[]{token, new Integer(code)}, this, changeQuickRedirect, false, 3296,
                new Class[]{String.class, int.class}, void.class);
        super.installFailed(token, code);
        if (downloadListener != null) {
            downloadListener.onInstallFailed(code);
        }
    }

    @Override
    public void installStart(String token) {
        PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 3295,
                new Class[]{String.class}, void.class);
        super.installStart(token);
        if (downloadListener != null) {
            downloadListener.onInstallStart();
        }
    }

    @Override
    public void installSuccess(String token) {
        PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 3297,
                new Class[]{String.class}, void.class);
        super.installSuccess(token);
        if (downloadListener != null) {
            downloadListener.onInstallSuccess();
        }
    }

    public void bindDownloadListener(String packageName) {
        PatchProxy.proxy(new Object[]{packageName}, this, changeQuickRedirect, false, 3288,
                new Class[]{String.class}, void.class);
        // Replaces any earlier listener, so binding a different package name redirects all
        // following events to that package's listener.
        downloadListener = DownloadListenerManager.getInstance().getListener(packageName);
    }
}
