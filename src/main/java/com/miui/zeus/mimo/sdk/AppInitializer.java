/*
 * When initialize is called, starts the queue of the shared AdReporter instance; the Application
 * argument is not used.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class AppInitializer implements AppInitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize(Application app) {
        PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 2415, new Class[]{Application.class}, Void.TYPE);
        AdReporter.getInstance().startQueue();
    }
}
