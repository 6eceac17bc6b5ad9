package com.ss.android.socialbase.appdownloader;

import android.content.Context;
import android.content.Intent;

/** Stand-in for the downloader SDK's service starter (com.ss.android.socialbase.appdownloader.a): starts the service in the foreground (API 26+). */
public class a_2 {
    public static void x(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
