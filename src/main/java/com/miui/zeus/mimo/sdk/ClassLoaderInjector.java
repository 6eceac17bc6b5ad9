package com.miui.zeus.mimo.sdk;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

/**
 * Adds a directory of native libraries to the app's class loader (its DexPathList), so that
 * System.loadLibrary finds libraries downloaded there. Throws where the class loader has none.
 */
public final class ClassLoaderInjector {
    private ClassLoaderInjector() {
    }

    public static void installDex(ClassLoader classLoader, File libDir) throws ReflectiveOperationException {
        Field pathListField = findField(classLoader.getClass(), "pathList");
        Object pathList = pathListField.get(classLoader);
        Method addNativePath = pathList.getClass().getDeclaredMethod("addNativePath", java.util.Collection.class);
        addNativePath.setAccessible(true);
        addNativePath.invoke(pathList, Collections.singletonList(libDir.getAbsolutePath()));
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
