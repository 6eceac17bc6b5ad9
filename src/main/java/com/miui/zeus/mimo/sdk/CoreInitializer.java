package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;

/** The core of the SDK: its loggers take the app's package tag and the debug setting. */
public class CoreInitializer implements AppInitCallback {
    @Override
    public void initialize(Application application) {
        MimoLogger.init(application, MimoSdk.class.getSimpleName());
        MimoLogger2.setDebugEnabled(MimoSdkInitHolder.isDebugOn());
    }
}
