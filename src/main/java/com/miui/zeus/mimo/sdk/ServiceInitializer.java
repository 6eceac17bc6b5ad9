package com.miui.zeus.mimo.sdk;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The system services the SDK listens to: package installs, which open the install popup of a
 * downloaded ad. PACKAGE_ADDED reaches only receivers registered at run time.
 */
public class ServiceInitializer implements AppInitCallback {
    @Override
    public void initialize(Application application) {
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        application.registerReceiver(new PackageInstallReceiver(), filter);
    }
}
