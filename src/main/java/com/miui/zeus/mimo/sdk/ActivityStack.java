package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The app's activity most recently created, started or resumed: where popups show. */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private volatile WeakReference<Activity> top;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void track(Activity activity) {
        top = new WeakReference<>(activity);
    }

    public Activity getTopActivity() {
        WeakReference<Activity> ref = top;
        Activity activity = ref != null ? ref.get() : null;
        return activity != null && !activity.isFinishing() ? activity : null;
    }
}
