package com.miui.zeus.mimo.sdk.view;

import android.view.View;

import com.miui.zeus.mimo.sdk.e.c;

/**
 * Registers ad views with the SDK's touch filters.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * A new touch filter.
     */
    public static Object a() {
        return new com.miui.zeus.mimo.sdk.f.a_2();
    }

    /**
     * Gives the view its touch filter, found again by the view's hashCode.
     */
    public static void a(View view, Object filter) {
        c.b_2.a().i_3.put(view.hashCode(), (com.miui.zeus.mimo.sdk.f.a_2) filter);
    }
}
