package com.miui.zeus.mimo.sdk;

/**
 * Time spans in milliseconds.
 */
public final class TimeUtils {
    public static final int ONE_SECOND = 1000;
    public static final int ONE_MINUTE = 60 * ONE_SECOND;
    public static final int ONE_HOUR = 60 * ONE_MINUTE;

    private TimeUtils() {
    }
}
