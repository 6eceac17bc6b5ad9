/*
 * String helpers. isEmpty treats null and an equal empty String as empty. toUtf8Bytes returns null
 * for those inputs and otherwise the UTF-8 encoding of the string.
 */
package util;

import java.nio.charset.StandardCharsets;

public abstract class StringUtils {
    public static final Integer DEFAULT_LIMIT = 16;

    public static boolean isEmpty(Object value) {
        // Takes any Object, so a value that is not a String, such as the Integer 0, is never
        // empty.
        return null == value || "".equals(value);
    }

    public static byte[] toUtf8Bytes(String value) {
        if (isEmpty(value)) {
            return null;
        }

        try {
            return value.getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
