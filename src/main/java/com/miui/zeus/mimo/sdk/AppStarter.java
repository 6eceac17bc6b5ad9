/*
 * Registers a broadcast receiver on the application at most once per run of initialize's flag
 * check, and that receiver calls TemplateAdManager.pauseAd when a matching broadcast arrives.
 * initialize hands the registration to ThreadPools.WORKER_EXECUTOR, and the static registered
 * flag, read and set through isRegistered and setRegistered, makes later tasks skip registration.
 * The filter's action comes from NativeUtils.a applied to a decoded value. ActionReceiver compares
 * incoming actions against a value built the same way, but with true instead of false as the
 * second argument, then posts pauseAd to the same executor.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.miui.zeus.jni.NativeUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public class AppStarter implements AppInitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Process-wide flag shared by every AppStarter instance; it is set to true before the receiver
     * is registered and changed only through setRegistered.
     */
    private static boolean registered;
    private static final String encodedNameFirst = XorCodec.decodeXor(new byte[]{}, "");
    private static final String encodedNameSecond = XorCodec.decodeXor(new byte[]{}, "");

    public static boolean isRegistered() {
        return registered;
    }

    /**
     * Returns the value it stores, so a caller can set and test the flag in one expression.
     */
    public static boolean setRegistered(boolean value) {
        registered = value;
        return value;
    }

    @Override public void initialize(final Application application) {
        boolean isSupported = PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2423, new Class[]{Application.class}, Void.TYPE).isSupported;
        // Registration happens on the worker executor, so initialize returns before the receiver
        // exists.
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void run() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2424, new Class[0], Void.TYPE).isSupported;
                // Setting the flag before registering means a task that runs after this one sees
                // true and skips, instead of attaching a second ActionReceiver.
                if (!isRegistered()) {
                    setRegistered(true);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(NativeUtils.a(XorCodec.decodeXor(new byte[]{}, ""), false));
                    int deviceApiLevel = Build.VERSION.SDK_INT;
                    // The three-argument registerReceiver with a flag exists from API 33.
                    // RECEIVER_EXPORTED lets broadcasts sent by other apps reach the receiver.
                    // Older levels use the two-argument form, which takes no flag.
                    if (deviceApiLevel >= Build.VERSION_CODES.TIRAMISU) {
                        application.registerReceiver(new ActionReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
                    } else {
                        application.registerReceiver(new ActionReceiver(), intentFilter);
                    }
                }
            }
        });
    }

    public static class ActionReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private, so instances come only from initialize in the enclosing class.
         */
        private ActionReceiver() {
        }

        @Override public void onReceive(Context context, Intent intent) {
            boolean isSupported = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2425, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported;
            // A null context or intent, or any other action, is ignored.
            if (context != null && intent != null && TextUtils.equals(intent.getAction(),
                    NativeUtils.a(XorCodec.decodeXor(new byte[]{}, ""), true))) {
                ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public void run() {
                        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2426, new Class[0], Void.TYPE).isSupported;
                        // pauseAd runs on the worker executor rather than on the thread that
                        // delivered onReceive. Any Exception it throws is swallowed, so it never
                        // propagates into the executor thread.
                        try {
                            TemplateAdManager.pauseAd();
                        } catch (Exception ignore) {
                        }
                    }
                });
            }
        }
    }
}
