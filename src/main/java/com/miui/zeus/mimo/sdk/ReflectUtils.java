/*
 * Static reflection helpers that look up a method or field by name (and by parameter types for
 * methods), lift Java access checks with setAccessible, then invoke it, read it or write it. Each
 * helper chooses its own lookup scope: getDeclared* lookups search only the given class or the
 * target's runtime class, private members included; getMethod and getField lookups find public
 * members, inherited ones included; findField and findFieldRecursive walk up through superclasses.
 * Static variants pass null as the receiver. Failures surface as the declared reflection
 * exceptions, except in getFieldValue, which returns null.
 */
package com.miui.zeus.mimo.sdk;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import mimo_1011.crypto.XorCodec;

public class ReflectUtils {
    /**
     * Shared hook passed to every PatchProxy.proxy call in this class, together with that method's
     * own index, arguments and parameter types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Searches only target's runtime class, so a method declared in a superclass throws
     * NoSuchMethodException. returnType only fixes T and the cast is unchecked, so a wrong type
     * shows up as a ClassCastException where the caller uses the result.
     */
    public static <T> T callDeclaredMethod(Object target, Class<T> returnType, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxy.proxy(new Object[]{target, returnType, name, parameterTypes, args}, null, changeQuickRedirect, true, 2607, new Class[]{Object.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        Method declaredMethod = target.getClass().getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return (T) declaredMethod.invoke(target, args);
    }

    /**
     * getMethod also finds public methods inherited from superclasses and interfaces, but never
     * non-public ones; an exception thrown by the called method arrives wrapped in
     * InvocationTargetException.
     */
    public static <T> T callPublicMethod(Object target, Class<T> returnType, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxy.proxy(new Object[]{target, returnType, name, parameterTypes, args}, null, changeQuickRedirect, true, 2608, new Class[]{Object.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        Method method = target.getClass().getMethod(name, parameterTypes);
        method.setAccessible(true);
        return (T) method.invoke(target, args);
    }

    /**
     * Reads a public field, whether inherited or declared; primitive values come back boxed, so an
     * int field yields an Integer.
     */
    public static Object getPublicField(Object target, String name) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{target, name}, null, changeQuickRedirect, true, 2619, new Class[]{Object.class, String.class}, Object.class);
        Field field = target.getClass().getField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Unlike findField, a field missing from the whole hierarchy yields null rather than an
     * exception, so a null result can mean an absent field or a field that holds null.
     */
    public static Object getFieldValue(Object target, String name) throws Exception {
        PatchProxy.proxy(new Object[]{target, name}, null, changeQuickRedirect, true, 2622, new Class[]{Object.class, String.class}, Object.class);
        Field field = findFieldRecursive(target.getClass(), name);
        if (field == null) {
            return null;
        }
        // findFieldRecursive does not make the field accessible, so this step is needed before
        // reading a private field.
        field.setAccessible(true);
        return field.get(target);
    }

    /**
     * Same lookup as callDeclaredMethod, but untyped. For a method with no parameters, pass an
     * empty parameterTypes array and no args; a void method returns null.
     */
    public static Object invokeDeclaredMethod(Object target, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxy.proxy(new Object[]{target, name, parameterTypes, args}, null, changeQuickRedirect, true, 2609, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
        Method declaredMethod = target.getClass().getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(target, args);
    }

    public static Object invokePublicMethod(Object target, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxy.proxy(new Object[]{target, name, parameterTypes, args}, null, changeQuickRedirect, true, 2610, new Class[]{Object.class, String.class, Class[].class, Object[].class}, Object.class);
        // This helper skips setAccessible, so it depends on the normal Java access check passing
        // for the method it finds.
        return target.getClass().getMethod(name, parameterTypes).invoke(target, args);
    }

    /**
     * Looks the method up on clazz rather than on target's runtime class, which reaches methods a
     * superclass declares. target must be an instance of clazz, or invoke throws
     * IllegalArgumentException.
     */
    public static Object invokeMethodFromClass(Object target, String name, Class<?> clazz, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxy.proxy(new Object[]{target, name, clazz, parameterTypes, args}, null, changeQuickRedirect, true, 2611, new Class[]{Object.class, String.class, Class.class, Class[].class, Object[].class}, Object.class);
        Method declaredMethod = clazz.getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(target, args);
    }

    /**
     * Fields inherited from a superclass are not found here; getFieldFrom with the declaring
     * class, or getFieldValue, reaches them.
     */
    public static Object getDeclaredFieldValue(Object target, String name) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{target, name}, null, changeQuickRedirect, true, 2618, new Class[]{Object.class, String.class}, Object.class);
        Field declaredField = target.getClass().getDeclaredField(name);
        declaredField.setAccessible(true);
        return declaredField.get(target);
    }

    /**
     * The null receiver is ignored for static methods; if the named method is an instance method,
     * invoke throws NullPointerException.
     */
    public static <T> T invokeStaticMethodTyped(Class<?> clazz, Class<T> returnType, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxy.proxy(new Object[]{clazz, returnType, name, parameterTypes, args}, null, changeQuickRedirect, true, 2612, new Class[]{Class.class, Class.class, String.class, Class[].class, Object[].class}, Object.class);
        Method declaredMethod = clazz.getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return (T) declaredMethod.invoke(null, args);
    }

    /**
     * Reading a static field can trigger clazz's static initialization if it has not run yet.
     */
    public static Object getStaticField(Class<?> clazz, String name) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{clazz, name}, null, changeQuickRedirect, true, 2625, new Class[]{Class.class, String.class}, Object.class);
        Field declaredField = clazz.getDeclaredField(name);
        declaredField.setAccessible(true);
        return declaredField.get(null);
    }

    /**
     * Untyped counterpart of invokeStaticMethodTyped; a primitive return value comes back boxed.
     */
    public static Object invokeStaticMethod(Class<?> clazz, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxy.proxy(new Object[]{clazz, name, parameterTypes, args}, null, changeQuickRedirect, true, 2613, new Class[]{Class.class, String.class, Class[].class, Object[].class}, Object.class);
        Method declaredMethod = clazz.getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(null, args);
    }

    /**
     * value must match the field's type, with unboxing for primitive fields (e.g. an Integer for
     * an int field); otherwise set throws IllegalArgumentException.
     */
    public static void setDeclaredField(Object target, String name, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{target, name, value}, null, changeQuickRedirect, true, 2614, new Class[]{Object.class, String.class, Object.class}, Void.TYPE);
        Field declaredField = target.getClass().getDeclaredField(name);
        declaredField.setAccessible(true);
        declaredField.set(target, value);
    }

    /**
     * Writes a field declared on clazz, such as a private field of target's superclass, which
     * setDeclaredField cannot reach.
     */
    public static void setDeclaredFieldOn(Object target, Class<?> clazz, String name, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{target, clazz, name, value}, null, changeQuickRedirect, true, 2615, new Class[]{Object.class, Class.class, String.class, Object.class}, Void.TYPE);
        Field declaredField = clazz.getDeclaredField(name);
        declaredField.setAccessible(true);
        declaredField.set(target, value);
    }

    /**
     * Returns the Method itself, already accessible, so a caller can invoke it repeatedly without
     * repeating the lookup.
     */
    public static Method findDeclaredMethod(Object target, String name, Class<?>... parameterTypes) throws NoSuchMethodException {
        PatchProxy.proxy(new Object[]{target, name, parameterTypes}, null, changeQuickRedirect, true, 2616, new Class[]{Object.class, String.class, Class[].class}, Method.class);
        Method declaredMethod = target.getClass().getDeclaredMethod(name, parameterTypes);
        if (!declaredMethod.isAccessible()) {
            declaredMethod.setAccessible(true);
        }
        return declaredMethod;
    }

    public static Field findField(Object target, String name) throws NoSuchFieldException {
        PatchProxy.proxy(new Object[]{target, name}, null, changeQuickRedirect, true, 2617, new Class[]{Object.class, String.class}, Field.class);
        Class<?> clazz = target.getClass();
        // Walk up the class hierarchy until the field is found
        while (clazz != null) {
            try {
                Field declaredField = clazz.getDeclaredField(name);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                return declaredField;
            } catch (NoSuchFieldException e) {
                clazz = clazz.getSuperclass();
            }
        }
        // Reached only after getSuperclass returns null past Object; the exception message ends
        // with target's runtime class.
        StringBuilder builder = new StringBuilder();
        a_2.B(new byte[]{}, "", builder, name);
        String message = builder.append(XorCodec.decodeXor(new byte[]{}, "")).append(target.getClass()).toString();
        throw new NoSuchFieldException(message);
    }

    /**
     * fieldType only fixes T, so a type mismatch appears as a ClassCastException at the point
     * where the caller uses the value.
     */
    public static <T> T getDeclaredFieldTyped(Object target, String name, Class<T> fieldType) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{target, name, fieldType}, null, changeQuickRedirect, true, 2620, new Class[]{Object.class, String.class, Class.class}, Object.class);
        Field declaredField = target.getClass().getDeclaredField(name);
        declaredField.setAccessible(true);
        return (T) declaredField.get(target);
    }

    /**
     * Reads a field declared on clazz from target; pass null as target only when the field is
     * static.
     */
    public static Object getFieldFrom(Object target, Class<?> clazz, String name) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{target, clazz, name}, null, changeQuickRedirect, true, 2621, new Class[]{Object.class, Class.class, String.class}, Object.class);
        Field declaredField = clazz.getDeclaredField(name);
        declaredField.setAccessible(true);
        return declaredField.get(target);
    }

    /**
     * Recursion stops when getSuperclass yields null, after Object or for an interface. For class
     * B extends A where both declare x, B's x is returned.
     */
    public static Field findFieldRecursive(Class<?> clazz, String name) {
        PatchProxy.proxy(new Object[]{clazz, name}, null, changeQuickRedirect, true, 2623, new Class[]{Class.class, String.class}, Field.class);
        if (clazz == null) {
            return null;
        }
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            return findFieldRecursive(clazz.getSuperclass(), name);
        }
    }

    /**
     * A static final field stays read-only: set throws IllegalAccessException even after
     * setAccessible.
     */
    public static void setStaticField(Class<?> clazz, String name, Object value) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{clazz, name, value}, null, changeQuickRedirect, true, 2624, new Class[]{Class.class, String.class, Object.class}, Void.TYPE);
        Field declaredField = clazz.getDeclaredField(name);
        declaredField.setAccessible(true);
        declaredField.set(null, value);
    }

    /**
     * Typed variant of getStaticField, with the same unchecked cast as the other typed helpers.
     */
    public static <T> T getStaticFieldTyped(Class<?> clazz, String name, Class<T> fieldType) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        PatchProxy.proxy(new Object[]{clazz, name, fieldType}, null, changeQuickRedirect, true, 2626, new Class[]{Class.class, String.class, Class.class}, Object.class);
        Field declaredField = clazz.getDeclaredField(name);
        declaredField.setAccessible(true);
        return (T) declaredField.get(null);
    }

    /**
     * Same as invokeMethodFromClass, with clazz and target swapped in the parameter list.
     */
    public static Object invokeDeclaredMethodOfClass(Class<? extends Object> clazz, Object target, String name, Class<?>[] parameterTypes, Object... args) throws NoSuchMethodException, SecurityException, IllegalAccessException, IllegalArgumentException, InvocationTargetException {
        PatchProxy.proxy(new Object[]{clazz, target, name, parameterTypes, args}, null, changeQuickRedirect, true, 2627, new Class[]{Class.class, Object.class, String.class, Class[].class, Object[].class}, Object.class);
        Method declaredMethod = clazz.getDeclaredMethod(name, parameterTypes);
        declaredMethod.setAccessible(true);
        return declaredMethod.invoke(target, args);
    }
}
