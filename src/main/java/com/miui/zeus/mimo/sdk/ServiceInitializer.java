package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The system services the SDK listens to: package installs, which open the install popup of a
 * downloaded ad. PACKAGE_ADDED reaches only receivers registered at run time.
 */
public class ServiceInitializer implements AppInitCallback {
    /** The Application the receiver is registered with: once for each. */
    private static Application registeredWith;

    @Override
    public void initialize(Application application) {
        synchronized (ServiceInitializer.class) {
            if (registeredWith == application) {
                return;
            }
            registeredWith = application;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        application.registerReceiver(new PackageInstallReceiver(), filter);
    }
}
