/*
 * Unless the device runs Android 7.x, loads three classes by name, creates an instance of the
 * first, and passes it the context plus two dynamic proxies for the other two interfaces, through
 * a method looked up by name. Both proxies share one InvocationHandler that dispatches on method
 * name: some names return fixed values, some forward text to MimoLogger, and the rest get null. A
 * missing class, a failed instantiation or any reflective error makes installProxy return quietly
 * with nothing installed.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.xiaomi.ad.mediation.sdk.MethodFlag;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import mimo_1011.crypto.strings.StringDecoder;

public class ProxyInstaller {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for the log lines written by the proxy handler.
     */
    public static final String logTag = StringDecoder.decode(new byte[]{}, "");
    public static final String bundleKey = StringDecoder.decode(new byte[]{}, "");

    @MethodFlag(value = false)
    public static void installProxy(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2594,
                new Class[]{Context.class}, void.class);
        int sdkInt = Build.VERSION.SDK_INT;
        // Nothing is installed on Android 7.0 and 7.1
        if (sdkInt == Build.VERSION_CODES.N || sdkInt == Build.VERSION_CODES.N_MR1) {
            return;
        }

        // The loader returns null instead of throwing when a class is absent, so one check below
        // covers all three.
        Class<?> delegateProxyCls = loadClassByName(StringDecoder.decode(new byte[]{}, ""));
        Class<?> lifecycleListenerCls = loadClassByName(StringDecoder.decode(new byte[]{}, ""));
        Class<?> userStatusListenerCls = loadClassByName(StringDecoder.decode(new byte[]{}, ""));
        if (lifecycleListenerCls == null || delegateProxyCls == null || userStatusListenerCls == null) {
            return;
        }

        Object delegate = null;
        try {
            // newInstance needs an accessible no-argument constructor; any exception leaves
            // delegate null, and the method stops.
            delegate = delegateProxyCls.newInstance();
        } catch (Exception ignored) {
        }
        if (delegate == null) {
            return;
        }

        // One handler serves both listener interfaces
        InvocationHandler dynamicProxyHandler = new InvocationHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                PatchProxy.proxy(new Object[]{proxy, method, args}, this, changeQuickRedirect, false, 2596,
                        new Class[]{Object.class, Method.class, Object[].class}, Object.class);
                // Dispatch uses only the method name, so overloads sharing a name take the same
                // branch. The first three branches return at once; the logging branches fall
                // through to the final return null.
                String methodName = method.getName();
                if (TextUtils.equals(methodName, StringDecoder.decode(new byte[]{}, ""))) {
                    // A boxed Boolean is returned, so a proxied method declared as returning
                    // primitive boolean receives false.
                    return Boolean.FALSE;
                }
                if (TextUtils.equals(methodName, StringDecoder.decode(new byte[]{}, ""))) {
                    return StringDecoder.decode(new byte[]{}, "");
                }
                if (TextUtils.equals(methodName, StringDecoder.decode(new byte[]{}, ""))) {
                    return StringDecoder.decode(new byte[]{}, "");
                }
                if (TextUtils.equals(methodName, StringDecoder.decode(new byte[]{}, ""))) {
                    try {
                        // Treats the first two arguments as tag and message; a missing argument or
                        // non-String value is swallowed by the catch.
                        MimoLogger.info((String) args[0], (String) args[1]);
                    } catch (Exception ex) {
                    }
                }
                if (TextUtils.equals(methodName, StringDecoder.decode(new byte[]{}, ""))) {
                    MimoLogger.info(logTag, StringDecoder.decode(new byte[]{}, ""));
                }
                if (TextUtils.equals(methodName, StringDecoder.decode(new byte[]{}, ""))) {
                    try {
                        // Unboxes the first argument as a boolean; when it is false, the second
                        // argument is appended to the logged message.
                        if ((boolean) args[0]) {
                            MimoLogger.info(logTag, StringDecoder.decode(new byte[]{}, ""));
                        } else {
                            MimoLogger.info(logTag, StringDecoder.decode(new byte[]{}, "") + args[1]);
                        }
                    } catch (Exception ex) {
                    }
                }
                // Unmatched methods get null. This is fine for void or object returns, but a
                // proxied method with a primitive return type would throw NullPointerException on
                // null.
                return null;
            }
        };

        // Each proxy uses its interface's own class loader, so the interface is visible to the
        // generated proxy class.
        Object lifecycleListenerProxy = Proxy.newProxyInstance(lifecycleListenerCls.getClassLoader(), new Class[]{lifecycleListenerCls}, dynamicProxyHandler);
        Object userListener = Proxy.newProxyInstance(userStatusListenerCls.getClassLoader(), new Class[]{userStatusListenerCls}, dynamicProxyHandler);
        String methodName = StringDecoder.decode(new byte[]{}, "");
        try {
            // getMethod needs a public method taking exactly a Context and the two listener types,
            // in that order. Any lookup or invocation error is swallowed.
            Method m = delegateProxyCls.getMethod(methodName, Context.class, lifecycleListenerCls, userStatusListenerCls);
            m.invoke(delegate, context, lifecycleListenerProxy, userListener);
        } catch (Exception ex) {
        }
    }

    private static Class<?> loadClassByName(String clsName) {
        PatchProxy.proxy(new Object[]{clsName}, null, changeQuickRedirect, true, 2595,
                new Class[]{String.class}, Class.class);
        Class<?> cls = null;
        try {
            // Class.forName resolves through this class's loader and initializes the class. A
            // ClassNotFoundException or other exception leaves the result null.
            cls = Class.forName(clsName);
        } catch (Exception ex) {
        }
        return cls;
    }
}
