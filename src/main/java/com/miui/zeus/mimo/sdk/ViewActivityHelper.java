/*
 * Static helpers that find the Activity behind a View and tell whether a Context or Activity can
 * no longer be used. `getActivity` searches two ways: it unwraps each view's context chain and,
 * failing that, moves to the parent view. The finished checks treat null as finished and ask only
 * Activities for their state.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewParent;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public class ViewActivityHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Walks up the view hierarchy until a view whose context wraps an Activity is found.
    public static Activity getActivity(View view) {
        PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 2505, new Class[]{View.class}, Activity.class);
        while (view != null) {
            // `Activity` is itself a `ContextWrapper`, so the loop checks it before unwrapping
            // further. The loop stops when a context is no longer a wrapper.
            for (Context context = view.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper) context).getBaseContext()) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
            ViewParent parent = view.getParent();
            // A null or non-View parent means the top of the hierarchy was reached without finding
            // an Activity.
            if (!(parent instanceof View)) {
                return null;
            }
            view = (View) parent;
        }
        return null;
    }

    public static boolean isContextFinishedOrDestroyed(Context context) {
        PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 2506, new Class[]{Context.class}, Boolean.TYPE);
        // A null context is reported as finished, so callers skip work on it.
        if (context == null) {
            return true;
        }
        // Non-Activity contexts such as the Application are never reported as finished.
        if (context instanceof Activity) {
            return isActivityFinishedOrDestroyed((Activity) context);
        }
        return false;
    }

    public static boolean isActivityFinishedOrDestroyed(Activity activity) {
        PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 2507, new Class[]{Activity.class}, Boolean.TYPE);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
