/*
 * Calls static String methods on a class found by reflection and logs the value they return. One
 * method passes a Context and a String, the other only a Context. A failure to find the class or
 * method, to invoke it, or to cast its result to String yields null instead of an exception.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public class ReflectiveStringProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = XorCodec.decodeXor(new byte[]{}, "");

    // Calls a static String method looked up by reflection.
    public static String loadStringWithParam(Context context, String param) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context, param}, null, changeQuickRedirect, true, 2522, new Class[]{Context.class, String.class}, String.class).isSupported;
        Class<?> cls;
        try {
            cls = Class.forName(XorCodec.decodeXor(new byte[]{}, ""));
        } catch (Exception ignored) {
            return null;
        }
        String methodName = XorCodec.decodeXor(new byte[]{}, "");
        String result;
        try {
            // Invoking with a null receiver works only for a static method. An instance method, or
            // a result that is not a String, throws, and the catch returns null.
            result = (String) cls.getMethod(methodName, Context.class, String.class).invoke(null, context, param);
        } catch (Exception ignored) {
            return null;
        }
        // Logging sits in its own try, so a logging failure still returns the result already
        // obtained.
        try {
            MimoLogger.info(logTag, XorCodec.decodeXor(new byte[]{}, "") + result);
        } catch (Exception ignored) {
        }
        return result;
    }

    // Calls a static String method looked up by reflection.
    public static String loadString(Context context) {
        boolean isSupported = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2523, new Class[]{Context.class}, String.class).isSupported;
        String result = null;
        Class<?> cls;
        try {
            cls = Class.forName(XorCodec.decodeXor(new byte[]{}, ""));
        } catch (Exception ignored) {
            // result is still null here, so a missing class returns null.
            return result;
        }
        String methodName = XorCodec.decodeXor(new byte[]{}, "");
        try {
            // If invoke or the cast throws, result stays null. If only the log call throws, the
            // value already assigned is returned.
            result = (String) cls.getMethod(methodName, Context.class).invoke(null, context);
            MimoLogger.info(logTag, XorCodec.decodeXor(new byte[]{}, "") + result);
        } catch (Exception ignored) {
        }
        return result;
    }
}
