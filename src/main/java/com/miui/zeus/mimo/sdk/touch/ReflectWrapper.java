package com.miui.zeus.mimo.sdk.touch;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;
import java.lang.reflect.Member;
import java.lang.reflect.Modifier;

/**
 * Holds the object a reflective call works on, or the call's result.
 */
public final class ReflectWrapper {
    public final Object target;

    public ReflectWrapper(Object target) {
        this.target = target;
    }

    /** The argument type of a null argument: it fits any parameter that is not primitive. */
    public static final class Placeholder {
        private Placeholder() {
        }
    }

    public static <T extends AccessibleObject> T makeAccessible(T accessible) {
        if (accessible == null) {
            return null;
        }
        if (accessible instanceof Member) {
            Member member = (Member) accessible;
            if (Modifier.isPublic(member.getModifiers())
                    && Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
                return accessible;
            }
        }
        if (!accessible.isAccessible()) {
            accessible.setAccessible(true);
        }
        return accessible;
    }

    /**
     * The method of the target's class (or a superclass) with this name whose parameters accept
     * the argument types, boxed and primitive types fitting each other.
     */
    public Method findCompatibleMethod(String name, Class<?>[] argTypes) throws NoSuchMethodException {
        Class<?> cls = target.getClass();
        for (Method method : cls.getMethods()) {
            if (fits(method, name, argTypes)) {
                return method;
            }
        }
        do {
            for (Method method : cls.getDeclaredMethods()) {
                if (fits(method, name, argTypes)) {
                    return method;
                }
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        throw new NoSuchMethodException(name);
    }

    private static boolean fits(Method method, String name, Class<?>[] argTypes) {
        if (!method.getName().equals(name)) {
            return false;
        }
        Class<?>[] params = method.getParameterTypes();
        if (params.length != argTypes.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (argTypes[i] == Placeholder.class) {
                if (params[i].isPrimitive()) {
                    return false;
                }
            } else if (!wrap(params[i]).isAssignableFrom(wrap(argTypes[i]))) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> wrap(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == Integer.TYPE) return Integer.class;
        if (type == Long.TYPE) return Long.class;
        if (type == Boolean.TYPE) return Boolean.class;
        if (type == Byte.TYPE) return Byte.class;
        if (type == Character.TYPE) return Character.class;
        if (type == Short.TYPE) return Short.class;
        if (type == Float.TYPE) return Float.class;
        if (type == Double.TYPE) return Double.class;
        return Void.class;
    }
}
