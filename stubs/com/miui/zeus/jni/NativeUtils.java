package com.miui.zeus.jni;

/**
 * Stand-in for the mimo SDK's JNI library (libmimo's NativeUtils). a(text, flag) gives the
 * SDK's broadcast action names; the library's own derivation is native and not here, so the
 * stand-in gives the text back as it came, for either flag.
 */
public final class NativeUtils {
    private NativeUtils() {
    }

    public static String a(String text, boolean flag) {
        return text;
    }
}
