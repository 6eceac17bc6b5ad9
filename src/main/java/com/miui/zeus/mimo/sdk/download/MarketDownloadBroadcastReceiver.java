package com.miui.zeus.mimo.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.DownloadListener;

/**
 * Hears the app store's download broadcasts for one package and tells its listener when that
 * package's download has started (the guide then closes). The broadcast names the package in
 * its data (package:&lt;name&gt;) or in the extra "packageName".
 */
public class MarketDownloadBroadcastReceiver extends BroadcastReceiver {
    private final String packageName;
    private DownloadListener listener;

    public MarketDownloadBroadcastReceiver(String packageName) {
        this.packageName = packageName;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || listener == null) {
            return;
        }
        String pkg = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : intent.getStringExtra("packageName");
        if (TextUtils.equals(pkg, packageName)) {
            listener.onDownloadStarted(null);
        }
    }
}
