package com.obvavo.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.base.AppBootstrap;

/**
 * The game's Application: keeps itself for the ad layer and starts it.
 */
public class AndroidApplication extends Application {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static boolean isDebug() {
        return application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AppBootstrap.start();
    }
}
