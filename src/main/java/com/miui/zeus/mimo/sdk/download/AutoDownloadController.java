package com.miui.zeus.mimo.sdk.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.view.View;

import com.miui.zeus.mimo.sdk.DownloadListener;
import com.miui.zeus.mimo.sdk.ReceiverCompat;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Lets a tap on an auto-download area start an app's download once: not for an app that is
 * installed, nor again while an earlier tap's download runs. Once registered, it hears the apps
 * being installed, which ends their downloads.
 */
public class AutoDownloadController {
    private final Context context;
    private final Set<String> started = new HashSet<>();
    private BroadcastReceiver installReceiver;

    public AutoDownloadController(Context context) {
        this.context = context;
    }

    public void register() {
        if (installReceiver != null) {
            return;
        }
        installReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                if (intent.getData() != null) {
                    started.remove(intent.getData().getSchemeSpecificPart());
                }
            }
        };
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        ReceiverCompat.registerReceiver(context, installReceiver, filter);
    }

    public void destroy() {
        if (installReceiver != null) {
            context.unregisterReceiver(installReceiver);
            installReceiver = null;
        }
        started.clear();
    }

    /** True when the tap may start the ad's app download (the listener, if any, hears it start). */
    public boolean tryAutoDownload(View view, BaseAdInfo adInfo, boolean simulated, DownloadListener listener) {
        if (adInfo == null || !adInfo.isAppDownloadAd() || adInfo.getPackageName() == null
                || isInstalled(adInfo.getPackageName()) || !started.add(adInfo.getPackageName())) {
            return false;
        }
        if (listener != null) {
            listener.onDownloadStarted(null);
        }
        return true;
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
