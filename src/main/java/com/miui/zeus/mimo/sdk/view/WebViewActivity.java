package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.AdInfoCache;
import com.miui.zeus.mimo.sdk.AdWebView;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/**
 * The landing page screen that WebViewLauncher starts: a web page by URL, or an ad's landing page
 * (the ad kept in AdInfoCache under its placement id) with its download bridge.
 */
public class WebViewActivity extends Activity {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_POS_ID = "posId";
    public static final String EXTRA_COOKIE = "cookie";

    private AdWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        String posId = intent.getStringExtra(EXTRA_POS_ID);
        BaseAdInfo adInfo = TextUtils.isEmpty(posId) ? null : AdInfoCache.get(posId);
        if (adInfo != null) {
            url = adInfo.getLandingPageUrl();
        }
        if (TextUtils.isEmpty(url)) {
            Log.w("WebViewActivity", "no page to show");
            finish();
            return;
        }
        webView = new AdWebView(this);
        if (adInfo != null) {
            webView.setAdInfo(adInfo);
        }
        String cookie = intent.getStringExtra(EXTRA_COOKIE);
        if (!TextUtils.isEmpty(cookie)) {
            webView.setDownloadID(cookie);
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
