/*
 * Handles package broadcasts. It takes the package name from the intent data and removes the
 * matching ad info from AdReporter. If the download began within the valid window, it asks
 * AdReporter to queue a popup for that ad, stamped with the current time.
 */
package com.miui.zeus.mimo.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public final class PackageInstallReceiver extends BroadcastReceiver {
    private static final String logTag = "";
    private static final long validWindowMillis = TimeUtils.ONE_HOUR; // 仅处理下载开始后有效时间内的触发

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // For a package: URI, the scheme-specific part is the bare package name.
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        MimoLogger.debug(logTag, packageName);
        // The entry is removed before the age check, so a stale entry is also dropped and a repeat
        // broadcast finds nothing.
        BaseAdInfo adInfo = AdReporter.getInstance().removeAdInfo(packageName);
        if (adInfo == null) {
            return;
        }
        long now = System.currentTimeMillis();
        long downloadStart = adInfo.getDownloadStartTime();
        // A start time later than now gives a negative diff, which passes the check.
        long diff = now - downloadStart;
        if (diff > validWindowMillis) {
            return; // 下载时间太久以前
        }
        AdReporter.getInstance().enqueuePopup(adInfo, now);
    }
}
