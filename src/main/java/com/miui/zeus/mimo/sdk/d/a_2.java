package com.miui.zeus.mimo.sdk.d;

import java.lang.reflect.Field;

/** Reflection helper: makes a field readable and hands it back. */
public final class a_2 {
    private a_2() {
    }

    public static Field a(Field field) {
        field.setAccessible(true);
        return field;
    }
}
