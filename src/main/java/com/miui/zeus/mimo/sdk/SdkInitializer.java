/*
 * Application start-up hook for the SDK. It installs the crash report handler, then initializes
 * the SdkManager singleton with the application, so the handler is already in place while the SDK
 * sets up.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.miui.zeus.mimo.sdk.core.SdkManager;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class SdkInitializer implements AppInitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initialize(Application application) {
        PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2419, new Class[]{Application.class}, Void.TYPE);
        CrashReportHandler.getInstance().install();
        SdkManager.Holder.getInstance().init(application);
    }
}
