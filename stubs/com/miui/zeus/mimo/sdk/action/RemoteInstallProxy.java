package com.miui.zeus.mimo.sdk.action;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * Stand-in for MIUI's remote-install service client (a system service that opens an app that
 * the app store installed for an ad). Without the service, install only tells whether the
 * package is on the device; the caller then opens it itself.
 */
public class RemoteInstallProxy {
    private final Context context;

    public RemoteInstallProxy(Context context) {
        this.context = context;
    }

    public boolean install(String installExtra, String deeplink, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
