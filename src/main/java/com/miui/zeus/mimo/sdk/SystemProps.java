package com.miui.zeus.mimo.sdk;

import java.lang.reflect.Method;

/**
 * Reads the device's system properties (android.os.SystemProperties, a hidden API, by reflection).
 */
public final class SystemProps {
    private static Method getMethod;

    private SystemProps() {
    }

    public static String getProp(String key) {
        return getProp(key, "");
    }

    /** The property's value, or the default when it is unset or cannot be read. */
    public static String getProp(String key, String defaultValue) {
        try {
            if (getMethod == null) {
                getMethod = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            }
            String value = (String) getMethod.invoke(null, key, defaultValue);
            return value == null ? defaultValue : value;
        } catch (Throwable e) {
            return defaultValue;
        }
    }
}
