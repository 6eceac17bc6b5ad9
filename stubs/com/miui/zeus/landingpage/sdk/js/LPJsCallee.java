package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * Stand-in for the landing-page SDK's JS bridge: the page calls these methods (by the app's
 * download token) as its app download and install move on. The stand-in's own part is empty;
 * subclasses hear the calls.
 */
public class LPJsCallee {
    protected final Context context;
    protected final WebView webView;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void downloadStart(String token) {
    }

    @JavascriptInterface
    public void downloadProgressUpdated(String token, int progress) {
    }

    @JavascriptInterface
    public void downloadPaused(String token) {
    }

    @JavascriptInterface
    public void downloadCancel(String token) {
    }

    @JavascriptInterface
    public void downloadFailed(String token, int code) {
    }

    @JavascriptInterface
    public void downloadFinished(String token) {
    }

    @JavascriptInterface
    public void installStart(String token) {
    }

    @JavascriptInterface
    public void installFailed(String token, int code) {
    }

    @JavascriptInterface
    public void installSuccess(String token) {
    }

    public void onDestroy() {
    }
}
