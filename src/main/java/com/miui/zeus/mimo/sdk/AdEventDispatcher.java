/*
 * Base for ad event handlers. Subclasses implement handleEvent, and the notify methods pass events
 * on to an optional EventReporter, dropping them while none is set.
 */
package com.miui.zeus.mimo.sdk;

import androidx.annotation.NonNull;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

public abstract class AdEventDispatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and replaceable at any time through setListener; while it is null, events are
     * discarded.
     */
    public EventReporter listener;

    public abstract void handleEvent(String action, String data, AdCacheParams adCacheParams);

    public void setListener(EventReporter eventReporter) {
        this.listener = eventReporter;
    }

    public void notifyEvent(String event, @NonNull AdCacheParams adCacheParams, long time) {
        PatchProxy.proxy(new Object[]{event, adCacheParams, new Long(time)}, this, changeQuickRedirect, false, 2324, new Class[]{String.class, AdCacheParams.class, long.class}, void.class);
        // The field is read into a local once, so a concurrent setListener(null) between the check
        // and the call cannot cause a NullPointerException.
        EventReporter eventReporter = this.listener;
        if (eventReporter != null) {
            eventReporter.reportEvent(event, adCacheParams, time);
        }
    }

    public void notifyEventWithExtras(String event, @NonNull AdCacheParams adCacheParams, long time, @NonNull DiagnosisResult3 diagnosisResult) {
        PatchProxy.proxy(new Object[]{event, adCacheParams, new Long(time), diagnosisResult}, this, changeQuickRedirect, false, 2325, new Class[]{String.class, AdCacheParams.class, long.class, DiagnosisResult3.class}, void.class);
        // Forwards the same way as notifyEvent, but the diagnosis result travels with the event to
        // reportEventWithExtra.
        EventReporter eventReporter = this.listener;
        if (eventReporter != null) {
            eventReporter.reportEventWithExtra(event, adCacheParams, time, diagnosisResult);
        }
    }
}
