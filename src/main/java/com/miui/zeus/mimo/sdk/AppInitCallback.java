package com.miui.zeus.mimo.sdk;

import android.app.Application;

/** One step of the SDK's start; ModuleInitializer.initPlugins runs each in turn. */
public interface AppInitCallback {
    void initialize(Application application);
}
