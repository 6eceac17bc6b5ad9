/*
 * Tracks which activities of the app are alive and whether the app is in the background, using one
 * shared instance. The instance is built lazily through Holder. register installs lifecycle
 * callbacks that feed each created, started or resumed activity to ActivityStack and keep a
 * weak-reference list of created activities. The same callbacks flip isInBackground and tell
 * ListenerRegistry on each change. Nothing updates until register has been called, and activities
 * created before that call never enter the list.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ForegroundActivityTracker {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Starts false, so the first resume after register sends no notification. It only changes
     * inside the callbacks, each time with a matching notifyListeners call.
     */
    private boolean isInBackground;
    /**
     * Weak references let activities be collected even while listed. Entries are pruned only when
     * addActivity or removeActivity runs, not when getActivities reads the list.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();
    
    /**
     * The JVM creates INSTANCE once, when Holder is first used, so the first getInstance call
     * builds the tracker without explicit locking.
     */
    public static class Holder {
        
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final ForegroundActivityTracker INSTANCE = new ForegroundActivityTracker();
        
        private Holder() {
        }
        
        public static ForegroundActivityTracker getInstance() {
            return INSTANCE;
        }
    }

    private ForegroundActivityTracker() {
    }
    
    public static ForegroundActivityTracker getInstance() {
        boolean isSupported = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1838, new Class[0], ForegroundActivityTracker.class).isSupported;
        return Holder.getInstance();
    }
    
    public boolean isInBackground() {
        return isInBackground;
    }

    public void register(@NonNull Application application) {
        boolean isSupported = PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 1839, new Class[]{Application.class}, Void.TYPE).isSupported;
        // Each call adds a new callback object to the application, and the list only grows from
        // onActivityCreated.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            public static ChangeQuickRedirect changeQuickRedirect;
            
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                boolean isSupported = PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 1843, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported;
                ActivityStack.getInstance().track(activity);
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                boolean isSupported = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1844, new Class[]{Activity.class}, Void.TYPE).isSupported;
                ActivityStack.getInstance().track(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                boolean isSupported = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1845, new Class[]{Activity.class}, Void.TYPE).isSupported;
                ActivityStack.getInstance().track(activity);
                // The flag check makes the notification fire only on a background-to-foreground
                // change. Resuming a second activity while already in the foreground sends
                // nothing.
                if (isInBackground) {
                    isInBackground = false;
                    ListenerRegistry.getInstance().notifyListeners(false);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                boolean isSupported = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1846, new Class[]{Activity.class}, Void.TYPE).isSupported;
                // The app goes to the background when its top activity stops
                if (activity == ActivityStack.getInstance().getTopActivity() && !isInBackground) {
                    // Stopping an activity that is not the top one, such as a lower activity
                    // covered by a new one, leaves the flag alone. The !isInBackground guard stops
                    // a repeated stop from notifying true twice.
                    isInBackground = true;
                    ListenerRegistry.getInstance().notifyListeners(true);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                boolean isSupported = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1847, new Class[]{Activity.class}, Void.TYPE).isSupported;
                // Only the weak list is updated here; ActivityStack is not told about the destroy.
                removeActivity(activity);
            }
        });
    }

    public void addActivity(Activity activity) {
        boolean isSupported = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1840, new Class[]{Activity.class}, Void.TYPE).isSupported;
        // Removing first keeps at most one entry per activity and prunes finished ones. For
        // example, adding A twice still leaves a single reference to A.
        removeActivity(activity);
        activities.add(new WeakReference<>(activity));
    }

    /**
     * Drops the given activity and any finished or destroyed ones from the tracked list.
     */
    public void removeActivity(Activity activity) {
        boolean isSupported = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 1841, new Class[]{Activity.class}, Void.TYPE).isSupported;
        final List<WeakReference<Activity>> removeList = new ArrayList<>();
        // A null entry in removeList makes removeAll also drop any null elements from activities,
        // since ArrayList.removeAll removes every element the argument contains.
        removeList.add(null);
        for (int i = 0; i < activities.size(); i++) {
            final WeakReference<Activity> ref = activities.get(i);
            if (ref != null) {
                final Activity trackedActivity = ref.get();
                if (ViewActivityHelper.isActivityFinishedOrDestroyed(trackedActivity) || trackedActivity == activity) {
                    removeList.add(ref);
                }
            }
        }
        activities.removeAll(removeList);
    }

    public List<Activity> getActivities() {
        boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1842, new Class[0], List.class).isSupported;
        // Builds a new list in insertion order on each call, skipping collected, finished and
        // destroyed activities. Callers may change the result without touching the tracked list.
        final List<Activity> activityList = new ArrayList<>();
        for (int i = 0; i < activities.size(); i++) {
            final WeakReference<Activity> ref = activities.get(i);
            if (ref != null) {
                final Activity trackedActivity = ref.get();
                if (trackedActivity != null && !ViewActivityHelper.isActivityFinishedOrDestroyed(trackedActivity)) {
                    activityList.add(trackedActivity);
                }
            }
        }
        return activityList;
    }
}
