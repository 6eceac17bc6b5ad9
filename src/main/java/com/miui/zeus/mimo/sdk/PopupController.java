package com.miui.zeus.mimo.sdk;

/** A popup that closes when the app goes to the background (ListenerRegistry tells it). */
public interface PopupController {
    void setDismissed(boolean isDismissed);
}
