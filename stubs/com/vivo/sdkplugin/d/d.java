package com.vivo.sdkplugin.d;

/** Stand-in for the vivo game plug-in's logged-in user (com.vivo.sdkplugin.d.d). */
public class d {
    private String openId;

    /** The user's open id. */
    public String OooO0oo() {
        return openId;
    }
}
