package com.obvavo.core;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import app.base.AppBootstrap;

import com.obvavo.ad.AdPlatformType;
import com.obvavo.ads.manager.ObvavoAdConfSyncManager;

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

    /**
     * The ad platform the app ships with ("platform" of its settings); NONE when unset or unknown.
     */
    public static AdPlatformType queryAdPlatform() {
        String platform = ObvavoAdConfSyncManager.getConfSyncManager().readPlatformConfWithKey("platform", "NONE");
        try {
            return AdPlatformType.valueOf(platform);
        } catch (IllegalArgumentException e) {
            return AdPlatformType.NONE;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        AppBootstrap.start();
    }
}
