/*
 * Application start-up hook that passes the Application to MSafeHelper.init. It keeps no state and
 * does nothing else, so any ordering against other start-up work is up to whoever calls
 * initialize.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.miui.zeus.safe.sdk.MSafeHelper;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class SafeSdkInitializer implements AppInitCallback {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void initialize(Application application) {
        PatchProxy.proxy(new Object[]{
                application
        }, this, changeQuickRedirect, false, 2434, new Class[]{
                Application.class
        }, Void.TYPE);
        MSafeHelper.init(application);
    }
}
