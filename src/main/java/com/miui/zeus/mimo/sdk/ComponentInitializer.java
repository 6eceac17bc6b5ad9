package com.miui.zeus.mimo.sdk;

import android.app.Application;

/** The app's components the SDK follows: its activities (the top one shows the popups). */
public class ComponentInitializer implements AppInitCallback {
    @Override
    public void initialize(Application application) {
        ForegroundActivityTracker.getInstance().register(application);
    }
}
