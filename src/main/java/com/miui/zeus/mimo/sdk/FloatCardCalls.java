package com.miui.zeus.mimo.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The reflective call FloatCardHelper.downloadByFloat makes: the float-card manager's
 * downloadByFloat(packageName), looked up on the manager's class at run time.
 */
public final class FloatCardCalls {
    private FloatCardCalls() {
    }

    public static Object downloadByFloat(Object manager, String packageName)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method method = manager.getClass().getMethod("downloadByFloat", String.class);
        return method.invoke(manager, packageName);
    }
}
