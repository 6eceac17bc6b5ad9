package com.miui.zeus.mimo.sdk.action;

import android.content.Context;

import ads.download.DownloadListenerWrapper;

import com.miui.zeus.mimo.sdk.WebViewLauncher;
import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * Carries out a click on an ad: opens the ad's landing page, where the app download runs, and
 * hands the ad's download listener on to it (wrapped in the relay, which reads the clicked ad
 * from field d).
 */
public class CommonActionHandler<T extends BaseAdInfo> {
    private final Context a;
    private BaseMimoDownloadListener c;
    /** The ad of the last click. */
    T d;

    public CommonActionHandler(Context context) {
        this.a = context;
    }

    public void setDownloadListener(BaseMimoDownloadListener listener) {
        this.c = new DownloadListenerWrapper(this, listener);
    }

    /** Opens the ad's landing page; its download events reach the listener, keyed by the package. */
    public void handleClick(T adInfo, ClickAreaType clickAreaType) {
        this.d = adInfo;
        WebViewLauncher.startWebViewWithAd(a, adInfo.getUpId(), adInfo, adInfo.getPackageName(), c);
    }
}
