package com.bytedance.embedapplog.util;

/**
 * Stand-in for the app-log SDK's native body encryption (com.bytedance.embedapplog.util.TTEncryptUtils):
 * the native library is not here, so it answers null ("cannot encrypt") and callers send the body as is.
 */
public class TTEncryptUtils {
    public static byte[] a(byte[] data, int length) {
        return null;
    }
}
