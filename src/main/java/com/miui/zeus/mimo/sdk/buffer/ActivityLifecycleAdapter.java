/*
 * Base for Activity lifecycle listeners that react only to resumes: six callbacks are final and do
 * nothing beyond rejecting null arguments, so onActivityResumed is the one callback a concrete
 * subclass must implement.
 */
package com.miui.zeus.mimo.sdk.buffer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import coroutine.context.Preconditions;

public abstract class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Preconditions.checkNotNull(activity);
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Preconditions.checkNotNull(activity);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Preconditions.checkNotNull(activity);
    }

    /**
     * Unlike the other callbacks, this one also rejects a null Bundle.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Preconditions.checkNotNull(activity);
        Preconditions.checkNotNull(bundle);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Preconditions.checkNotNull(activity);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Preconditions.checkNotNull(activity);
    }
}
