package com.ss.android.socialbase.appdownloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Stand-in for the downloader SDK's service starter (com.ss.android.socialbase.appdownloader.a): starts the service in the foreground (API 26+). */
public class a_2 {
    public static void x(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /** Registers a receiver for broadcasts from outside the app (Android 13+ says so with RECEIVER_EXPORTED). */
    public static Intent s(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static Intent t(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return s(context, receiver, filter);
    }
}
