package com.miui.zeus.mimo.sdk;

import android.app.Application;

import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;

/** The last step: reports that the SDK has started, with its version. */
public class FinalInitializer implements AppInitCallback {
    @Override
    public void initialize(Application application) {
        MimoLogger.warn(MimoSdk.class.getSimpleName(), "started " + MimoSdkInitHolder.getVersionName());
    }
}
