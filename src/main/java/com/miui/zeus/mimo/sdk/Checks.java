package com.miui.zeus.mimo.sdk;

/** Argument checks: a null or a false condition throws at once, with the caller's message. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T checkNotNullWithMessage(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void notNull(Object value, String message) {
        checkNotNullWithMessage(value, message);
    }

    public static void checkAllNotNull(Object[] values) {
        for (Object value : values) {
            checkNotNull(value);
        }
    }

    public static void require(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
