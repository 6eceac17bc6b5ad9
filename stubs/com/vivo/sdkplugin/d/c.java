package com.vivo.sdkplugin.d;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the vivo game plug-in's account store (com.vivo.sdkplugin.d.c): the logged-in user
 * of each package; nobody is logged in.
 */
public class c {
    private static final c INSTANCE = new c();
    private final Map<String, d> users = new HashMap<>();

    public static c OooO00o() {
        return INSTANCE;
    }

    /** The user logged in for the package, or null. */
    public synchronized d OooO00o(String pkgName) {
        return users.get(pkgName);
    }
}
