/*
 * Keeps the SDK's debug setting in step with broadcasts. initialize first copies the flag held by
 * EnabledFlagStore into MimoSdkInitHolder. Then, on the worker executor, it registers a
 * DebugToggleReceiver for four actions, and the static debugEnabled flag guards that registration
 * so later runs skip it. The receiver writes each on or off action to both EnabledFlagStore and
 * MimoSdkInitHolder, so the stored flag and the live setting change together.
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
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public class DebugModeController implements AppInitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag handed out by getLogTag, which the receiver calls after each toggle.
     */
    private static final String logTag = XorCodec.decodeXor(new byte[]{}, "");
    private static final String secondaryTag = XorCodec.decodeXor(new byte[]{}, "");
    private static final String thirdTag = XorCodec.decodeXor(new byte[]{}, "");
    private static final String fourthTag = XorCodec.decodeXor(new byte[]{}, "");
    private static final String fifthTag = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * Set true by the first worker task that reaches the registration block and never cleared in
     * this class. Despite its name, it records that the toggle receiver was registered rather than
     * the debug setting itself.
     */
    private static boolean debugEnabled;

    /**
     * Receives the four toggle actions registered in initialize and maps each one to an on or off
     * write.
     */
    public static final class DebugToggleReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Private constructor, so only the enclosing controller creates instances, one per
         * registration.
         */
        private DebugToggleReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isSupported = PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 2422, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported;
            // A null context or intent ends the call with no change to either store.
            if (context != null) {
                if (intent != null) {
                    String action = intent.getAction();
                    // The first pair of actions turns the debug setting off, the second pair turns it on.
                    if (!TextUtils.equals(action, NativeUtils.a(XorCodec.decodeXor(new byte[]{}, ""), false)) && !TextUtils.equals(action, NativeUtils.a(XorCodec.decodeXor(new byte[]{}, ""), false))) {
                        // Reached only when the action is neither off action. An action that
                        // matches none of the four falls through to the return below without
                        // touching any state.
                        if (TextUtils.equals(action, NativeUtils.a(XorCodec.decodeXor(new byte[]{}, ""), true)) || TextUtils.equals(action, NativeUtils.a(XorCodec.decodeXor(new byte[]{}, ""), true))) {
                            // EnabledFlagStore is what initialize reads at start, so writing it as
                            // well as MimoSdkInitHolder carries this choice into the next
                            // initialize.
                            EnabledFlagStore.setEnabled(true);
                            MimoSdkInitHolder.setDebugOnSetting(true);
                            DebugModeController.getLogTag();
                            XorCodec.decodeXor(new byte[]{}, "");
                            return;
                        }
                        return;
                    }
                    // Off path, with the same two writes as the on path but with false.
                    EnabledFlagStore.setEnabled(false);
                    MimoSdkInitHolder.setDebugOnSetting(false);
                    DebugModeController.getLogTag();
                    XorCodec.decodeXor(new byte[]{}, "");
                }
            }
        }
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Returns the value it was given, so a caller can set and test in one expression.
     */
    public static boolean setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        return enabled;
    }

    @Override
    public void initialize(Application application) {
        boolean isSupported = PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2420, new Class[]{Application.class}, Void.TYPE).isSupported;
        // Runs on the calling thread before the worker task, so the live setting already matches
        // the stored flag when initialize returns.
        MimoSdkInitHolder.setDebugOnSetting(EnabledFlagStore.isEnabled());
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2421, new Class[0], Void.TYPE).isSupported;
                // The toggle receiver is registered only once.
                if (!DebugModeController.isDebugEnabled()) {
                    // The flag is set before registering, so a task that reaches the check after
                    // this point skips the whole block.
                    DebugModeController.setDebugEnabled(true);
                    // Two actions are built with true and two with false as the second argument,
                    // the same arguments the receiver compares against.
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction(NativeUtils.a(XorCodec.decodeXor(new byte[0], ""), true));
                    intentFilter.addAction(NativeUtils.a(XorCodec.decodeXor(new byte[0], ""), false));
                    intentFilter.addAction(NativeUtils.a(XorCodec.decodeXor(new byte[0], ""), true));
                    intentFilter.addAction(NativeUtils.a(XorCodec.decodeXor(new byte[0], ""), false));
                    // From API 33 the exported flag is passed so broadcasts from other apps reach
                    // the receiver. Older releases use the two-argument overload, which takes no
                    // flags.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        application.registerReceiver(new DebugToggleReceiver(), intentFilter, Context.RECEIVER_EXPORTED);
                    } else {
                        application.registerReceiver(new DebugToggleReceiver(), intentFilter);
                    }
                }
            }
        });
    }
}
