package com.miui.zeus.mimo.sdk;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small string helpers.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.length() > 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    /** The value rounded half-up to at most the given number of decimals, without trailing zeros. */
    public static String formatDecimal(double value, int decimals) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return String.valueOf(value);
        }
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
