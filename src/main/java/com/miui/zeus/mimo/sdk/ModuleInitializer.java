/*
 * Runs a fixed, ordered list of AppInitCallback classes against the application. The list is built
 * on first use and then reused. initPlugins creates each class through its no-arg constructor and
 * calls initialize in list order. It skips a class that cannot be created and ignores exceptions
 * from initialize, so one failing step does not stop the ones after it.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

import java.util.ArrayList;
import java.util.List;

public class ModuleInitializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String tag = XorCodec.decodeXor(new byte[]{}, "");
    private static List<Class<? extends AppInitCallback>> pluginClasses;

    /**
     * The order in which classes are added here is the order in which initPlugins initializes
     * them.
     */
    private static List<Class<? extends AppInitCallback>> getPluginClasses() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2417, new Class[0], List.class);
        if (pluginClasses == null) {
            pluginClasses = new ArrayList<>();
            pluginClasses.add(SdkInitializer.class);
            pluginClasses.add(DebugModeController.class);
            pluginClasses.add(CoreInitializer.class);
            pluginClasses.add(ComponentInitializer.class);
            pluginClasses.add(SdkInitializer2.class);
            pluginClasses.add(AppStarter.class);
            pluginClasses.add(AppInitializer.class);
            pluginClasses.add(ServiceInitializer.class);
            pluginClasses.add(SafeSdkInitializer.class);
            pluginClasses.add(FinalInitializer.class);
        }
        return pluginClasses;
    }

    public static void initPlugins(@NonNull Application application) {
        PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 2418, new Class[]{Application.class}, Void.TYPE);
        for (Class<? extends AppInitCallback> cls : getPluginClasses()) {
            if (cls == null) {
                continue;
            }
            AppInitCallback appInitCallback = null;
            try {
                // newInstance needs an accessible no-arg constructor; if it fails, the class is
                // skipped.
                appInitCallback = cls.newInstance();
            } catch (Exception ignored) {
            }
            if (appInitCallback == null) {
                continue;
            }
            try {
                appInitCallback.initialize(application);
            } catch (Exception ignored) {
            }
        }
    }
}
