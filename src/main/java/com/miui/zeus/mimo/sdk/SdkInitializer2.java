/*
 * Application-start callback whose only work is passing the Application to CacheStoreFactory.init.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public final class SdkInitializer2 implements AppInitCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.miui.zeus.mimo.sdk.AppInitCallback
    public void initialize(Application application) {
        PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 2433, new Class[]{Application.class}, Void.TYPE);
        // The Application, not an Activity, is passed, giving the cache store an app-wide context.
        CacheStoreFactory.init(application);
    }
}
