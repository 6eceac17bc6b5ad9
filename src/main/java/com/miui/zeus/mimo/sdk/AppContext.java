/*
 * Holds process-wide Android state: the application context, a main-thread Handler, a lazily
 * started background Handler and a random id made once per process. init must run before
 * getWorkHandler, because the worker thread's name reads the package name from the stored context.
 * getContext and getUuid return null until init has run.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.UUID;

import mimo_1011.crypto.XorCodec;

public final class AppContext {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static Context appContext;
    private static Handler workHandler;
    private static String uuid;

    private AppContext() {
    }

    public static void init(@NonNull Context context) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2548,
                new Class[]{Context.class}, void.class).isSupported;
        // The first context wins. Later init calls keep it, but they still rerun plugin
        // initialisation below.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
        if (TextUtils.isEmpty(uuid)) {
            // Generated once and kept only in memory here, so each new process gets a different
            // id.
            uuid = UUID.randomUUID().toString();
        }

        // Precondition: the application context must be an Application instance, or this cast
        // throws.
        ModuleInitializer.initPlugins((Application) appContext);
    }

    public static Handler getWorkHandler() {
        boolean isSupported = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2549, new Class[0],
                Handler.class).isSupported;
        if (workHandler == null) {
            synchronized (AppContext.class) {
                // Checked again inside the lock so that concurrent first callers create only one
                // worker thread.
                if (workHandler == null) {
                    HandlerThread workerThread = new HandlerThread(XorCodec.decodeXor(new byte[]{}, "") + appContext.getPackageName());
                    if (!workerThread.isAlive()) {
                        workerThread.start();
                    }
                    // getLooper blocks until the newly started thread has prepared its looper, so
                    // the Handler is never built on a null looper.
                    workHandler = new Handler(workerThread.getLooper());
                }
            }
        }
        return workHandler;
    }

    public static String getUuid() {
        return uuid;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Context getContext() {
        return appContext;
    }

}
