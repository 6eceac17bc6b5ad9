/*
 * Process-wide registry that holds EventListener instances through weak references and forwards a
 * string event to each live one by calling onPlayFinished. Both addListener and dispatchEvent
 * first prune references whose listener has been collected. Callers must therefore keep their own
 * strong reference, or the listener is silently dropped.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class WeakCallbackRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listeners are held only weakly; adding the same listener twice creates two references, so it
     * is notified twice per event.
     */
    private final List<WeakReference<EventListener>> listeners = new ArrayList<>();

    public static class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final WeakCallbackRegistry instance = new WeakCallbackRegistry();

        private InstanceHolder() {
        }

        public static WeakCallbackRegistry get() {
            return instance;
        }
    }

    private void removeClearedReferences() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1222, new Class[0], Void.TYPE);

        List<Reference<EventListener>> toBeRemoved = new ArrayList<>();
        // Adding null lets removeAll also drop any null entries from the list, along with the
        // cleared references.
        toBeRemoved.add(null);
        for (int i = 0; i < listeners.size(); i++) {
            Reference<EventListener> reference = listeners.get(i);
            if (reference != null && reference.get() == null) {
                toBeRemoved.add(reference);
            }
        }
        listeners.removeAll(toBeRemoved);
    }

    public static WeakCallbackRegistry getInstance() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1221, new Class[0], WeakCallbackRegistry.class);
        return InstanceHolder.get();
    }

    public void addListener(EventListener listener) {
        PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 1223, new Class[]{EventListener.class}, Void.TYPE);

        removeClearedReferences();
        listeners.add(new WeakReference<>(listener));
    }

    public void dispatchEvent(String event) {
        PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 1224, new Class[]{String.class}, Void.TYPE);

        removeClearedReferences();
        // Listeners are called on the calling thread in the order they were added.
        for (int i = 0; i < listeners.size(); i++) {
            Reference<EventListener> reference = listeners.get(i);
            if (reference != null) {
                EventListener listener = reference.get();
                if (listener != null) {
                    listener.onPlayFinished(event);
                }
            }
        }
    }

    private WeakCallbackRegistry() {
    }
}
