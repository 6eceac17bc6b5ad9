/*
 * Calls a method or reads a field on an object by name through reflection, searching the object's
 * class and then its superclasses. invokeMethod matches parameter types exactly against the
 * arguments' runtime classes and falls back to ReflectWrapper's own lookup when that fails;
 * getFieldValue has no fallback. Missing members and failed invocations surface as
 * RuntimeException.
 */
package com.miui.zeus.mimo.sdk.buffer;

import coroutine.context.Preconditions;

import com.miui.zeus.mimo.sdk.touch.ReflectWrapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;

public final class ReflectionHelper {
    public static Object invokeMethod(Object obj, String methodName, Object... tArr) {
        Preconditions.checkNotNull(obj);
        Preconditions.checkNotNull(methodName);
        Preconditions.checkNotNull(tArr);
        ReflectWrapper reflectWrapper = new ReflectWrapper(obj);
        Object[] args = Arrays.copyOf(tArr, tArr.length);
        Class<?>[] clsArr;
        if (args == null) {
            clsArr = new Class[0];
        } else {
            clsArr = new Class[args.length];
            // Runtime classes stand in for parameter types, so an Integer argument will not match
            // an int parameter, nor a String an Object parameter, in the exact lookups below; such
            // calls reach the fallback.
            for (int i = 0; i < args.length; i++) {
                Object obj2 = args[i];
                // null arguments are matched through a placeholder type
                clsArr[i] = obj2 == null ? ReflectWrapper.Placeholder.class : obj2.getClass();
            }
        }
        Method declaredMethod;
        try {
            Class<?> cls = reflectWrapper.target.getClass();
            try {
                // getMethod finds public methods, inherited ones included; failing that, the loop
                // tries methods declared on each class up the hierarchy until getSuperclass
                // returns null.
                declaredMethod = cls.getMethod(methodName, clsArr);
            } catch (NoSuchMethodException unused) {
                while (true) {
                    try {
                        declaredMethod = cls.getDeclaredMethod(methodName, clsArr);
                        break;
                    } catch (NoSuchMethodException unused2) {
                        cls = cls.getSuperclass();
                        if (cls == null) {
                            throw new NoSuchMethodException();
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            // no exact match: fall back to the wrapper's own lookup
            try {
                declaredMethod = reflectWrapper.findCompatibleMethod(methodName, clsArr);
            } catch (NoSuchMethodException e2) {
                throw new RuntimeException(e2);
            }
        }
        Object target = reflectWrapper.target;
        ReflectWrapper result;
        try {
            ReflectWrapper.makeAccessible(declaredMethod);
            // A void method yields the target itself, so the caller gets obj back rather than
            // null.
            if (declaredMethod.getReturnType() == Void.TYPE) {
                declaredMethod.invoke(target, args);
                result = new ReflectWrapper(target);
            } else {
                result = new ReflectWrapper(declaredMethod.invoke(target, args));
            }
        } catch (Exception e) {
            // Any failure, including an exception thrown inside the invoked method, is rethrown
            // wrapped in RuntimeException.
            throw new RuntimeException(e);
        }
        return result.target;
    }

    public static Object getFieldValue(Object obj, String fieldName) {
        Preconditions.checkNotNull(obj);
        Preconditions.checkNotNull(fieldName);
        try {
            Class<?> cls = obj.getClass();
            Field field;
            try {
                field = cls.getField(fieldName);
            } catch (NoSuchFieldException e) {
                while (true) {
                    try {
                        field = ReflectWrapper.makeAccessible(cls.getDeclaredField(fieldName));
                        break;
                    } catch (NoSuchFieldException e1) {
                        cls = cls.getSuperclass();
                        if (cls == null) {
                            // When no class declares the field, the first lookup failure is
                            // wrapped, and the outer catch wraps it again with the object's class
                            // name as message.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
            // For a static field Field.get ignores obj and returns the class-wide value.
            return field.get(obj);
        } catch (Exception e) {
            throw new RuntimeException(obj.getClass().getName(), e);
        }
    }
}
