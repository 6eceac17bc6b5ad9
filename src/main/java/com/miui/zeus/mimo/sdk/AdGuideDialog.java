/*
 * Tracks a download for an ad's package while a guide is shown. `show` registers a
 * `DownloadReceiverRegistrar` for the package name and passes this object as the listener, so
 * download and install callbacks come back here. `onDownloadStarted` posts `dismiss`, which
 * unregisters and clears the registrar. The `guideDialog` field is the only shared state: `show`
 * replaces any earlier registrar and `dismiss` nulls it, so either can be called repeatedly.
 * `splitGuideToastText` separately turns the ad's guide toast text into two non-null strings.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public abstract class AdGuideDialog implements GuideCallbacks, DownloadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DownloadReceiverRegistrar guideDialog;

    @Override
    public void release() {
    }

    @Override
    public void onDownloadStarted(DownloadTask downloadTask) {
        PatchProxy.proxy(new Object[]{downloadTask}, this, changeQuickRedirect, false, 1226, new Class[]{DownloadTask.class}, Void.TYPE);
        // Dismissal runs inside the posted Runnable rather than directly in this callback, so
        // teardown happens when that Runnable executes.
        ThreadUtils2.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1229, new Class[0], Void.TYPE);
                AdGuideDialog.this.dismiss();
            }
        });
    }

    @Override
    public void onDownloadProgress(DownloadTask downloadTask, int i) {
    }

    @Override
    public void onDownloadSuccess(DownloadTask downloadTask, String str) {
    }

    @Override
    public void onDownloadPaused(DownloadTask downloadTask) {
    }

    @Override
    public void onDownloadFailed(DownloadTask downloadTask, int i) {
    }

    @Override
    public void onGuideEvent(String str) {
    }

    @Override
    public void dismiss() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1227, new Class[0], Void.TYPE);
        // The null guard makes `dismiss` harmless before `show` or when called twice.
        if (this.guideDialog == null) {
            return;
        }
        this.guideDialog.unregister();
        // Clearing the field lets a later `show` or `dismiss` see that no registrar is active.
        this.guideDialog = null;
    }

    @Override
    public void show(Activity activity, BaseAdInfo baseAdInfo, EndPageHolder endPageHolder, GuideCallbacks.GuideCallback guideCallback) {
        PatchProxy.proxy(new Object[]{activity, baseAdInfo, endPageHolder, guideCallback}, this, changeQuickRedirect, false, 1225, new Class[]{Activity.class, BaseAdInfo.class, EndPageHolder.class, GuideCallbacks.GuideCallback.class}, Void.TYPE);
        // If any of these three is missing, any existing registration stays untouched.
        // `guideCallback` is neither checked nor used here.
        if (activity == null || baseAdInfo == null || endPageHolder == null) {
            return;
        }
        // The earlier registrar is unregistered before the field is overwritten, so it is not left
        // registered.
        if (this.guideDialog != null) {
            this.guideDialog.unregister();
            this.guideDialog = null;
        }
        this.guideDialog = new DownloadReceiverRegistrar(activity);
        this.guideDialog.register(baseAdInfo.getPackageName(), this);
    }

    @Override
    public void onInstallStart() {
    }

    @Override
    public void onInstallFailed(int i) {
    }

    @Override
    public void onInstallSuccess() {
    }

    // Splits the guide toast text into two parts; returns null when both are empty.
    public String[] splitGuideToastText(BaseAdInfo baseAdInfo) {
        PatchProxy.proxy(new Object[]{baseAdInfo}, this, changeQuickRedirect, false, 1228, new Class[]{BaseAdInfo.class}, String[].class);
        // `baseAdInfo` must be non-null, or this call throws `NullPointerException`.
        String guideToastText = baseAdInfo.getGuideToastText();
        if (TextUtils.isEmpty(guideToastText)) {
            return null;
        }
        String[] split = guideToastText.split(XorCodec.decodeXor(new byte[]{}, ""));
        // `String.split` drops trailing empty strings, so text made only of delimiters yields a
        // zero-length array.
        if (split.length <= 0) {
            return null;
        }
        String str = split[0];
        // Only the first two pieces are used; any further pieces are ignored.
        String str2 = split.length > 1 ? split[1] : null;
        if (TextUtils.isEmpty(str) && TextUtils.isEmpty(str2)) {
            return null;
        }
        // The result always holds two non-null entries, with "" for a missing part. For example,
        // text that splits into the single piece "abc" gives {"abc", ""}.
        String[] strArr = new String[2];
        strArr[0] = TextUtils.isEmpty(str) ? "" : str;
        if (TextUtils.isEmpty(str2)) {
            str2 = "";
        }
        strArr[1] = str2;
        return strArr;
    }
}
