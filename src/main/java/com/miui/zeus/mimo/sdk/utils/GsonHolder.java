package com.miui.zeus.mimo.sdk.utils;

import com.google.gson.Gson;

/** One shared Gson. */
public final class GsonHolder {
    private static final Gson GSON = new Gson();

    private GsonHolder() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
