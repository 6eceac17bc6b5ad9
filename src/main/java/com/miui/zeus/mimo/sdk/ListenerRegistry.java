package com.miui.zeus.mimo.sdk;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The popups open now; told when the app goes to the background (true) or comes back (false). */
public final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    private final List<PopupController> listeners = new CopyOnWriteArrayList<>();

    private ListenerRegistry() {
    }

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(PopupController listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PopupController listener) {
        listeners.remove(listener);
    }

    public void notifyListeners(boolean inBackground) {
        for (PopupController listener : listeners) {
            listener.setDismissed(inBackground);
        }
    }
}
