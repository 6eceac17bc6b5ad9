package com.miui.zeus.mimo.sdk.utils;

/**
 * The SDK's run-time switches: debug (set from the persisted flag at start and by the debug
 * broadcast), staging (read from the system property mimo.staging) and the SDK's version.
 */
public final class MimoSdkInitHolder {
    private static final String VERSION_NAME = "5.3.2";
    private static volatile boolean debugOn;

    private MimoSdkInitHolder() {
    }

    public static void setDebugOnSetting(boolean on) {
        debugOn = on;
    }

    public static boolean isDebugOn() {
        return debugOn;
    }

    public static boolean isStagingOn() {
        return Boolean.getBoolean("mimo.staging");
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
