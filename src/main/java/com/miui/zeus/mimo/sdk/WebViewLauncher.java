/*
 * Opens WebViewActivity either for a bare URL or for an ad's landing page, with both paths going
 * through startWebViewActivity. The ad info and download listener are not placed in the intent.
 * They are stored in AdInfoCache under posId and in DownloadListenerManager under cookie, and only
 * those keys travel as extras.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.base.BaseMimoDownloadListener;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import mimo_1011.crypto.strings.StringDecoder;

/**
 * <li>类描述：WebViewLauncher
 */
public final class WebViewLauncher {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * 直接打开指定链接
     */
    public static boolean startWebViewByUrl(Context context, String loadUrl) {
        // Returns true only when a non-empty URL reached startActivity without throwing; a null
        // context, an empty URL or a launch exception yields false.
        if (context == null) {
            return false;
        }
        try {
            if (!TextUtils.isEmpty(loadUrl)) {
                MimoLogger.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
                startWebViewActivity(context, loadUrl, null, null, null, null);
                return true;
            }
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(logTag, StringDecoder.decode(new byte[]{}, ""), e);
        }
        return false;
    }


    /**
     * 使用落地页打开
     */
    public static boolean startWebViewWithAd(Context context, String posId, BaseAdInfo adInfo, String cookie, BaseMimoDownloadListener listener) {
        // A non-empty landing page URL is required, yet no loadUrl is passed: the ad is handed
        // over through the cache, so with an empty posId the ad is not attached at all.
        if (context == null || adInfo == null) {
            return false;
        }
        try {
            if (TextUtils.isEmpty(adInfo.getLandingPageUrl())) {
                return false;
            }
            MimoLogger.debug(logTag, StringDecoder.decode(new byte[]{}, ""));
            startWebViewActivity(context, null, posId, adInfo, cookie, listener);
            return true;
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(logTag, StringDecoder.decode(new byte[]{}, ""), e);
            return false;
        }
    }

    /**
     * Each optional part is added only when complete: the URL when non-empty, the ad only with a
     * non-empty posId, the listener only with a non-empty cookie. Cache and listener registrations
     * happen before startActivity.
     */
    private static void startWebViewActivity(Context context, String loadUrl, String posId, BaseAdInfo adInfo, String cookie, BaseMimoDownloadListener listener) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!TextUtils.isEmpty(loadUrl)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), loadUrl);
        }
        if (!TextUtils.isEmpty(posId) && adInfo != null) {
            AdInfoCache.put(posId, adInfo);
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), posId);
        }
        if (!TextUtils.isEmpty(cookie) && listener != null) {
            DownloadListenerManager.getInstance().addListener(cookie, listener);
            intent.putExtra(StringDecoder.decode(new byte[]{}, ""), cookie);
        }
        // One constant extra is added on every launch.
        intent.putExtra(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

        // Starting an activity from a non-Activity context, such as an Application or Service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
