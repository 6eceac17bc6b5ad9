package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;

/** A popup that opens an installed app: shown for one popup info, reporting its buttons and life. */
public interface ActivatePopupListener {
    void showPopup(ActivatePopupInfo info, PopupButtonCallback callback);

    void dismiss();

    interface PopupButtonCallback {
        /** The open button. */
        void onConfirm(View v);

        /** The cancel button. */
        void onCancel(View v);

        /** The popup is on screen. */
        void onComplete();

        /** The popup is gone. */
        void onDismiss();
    }
}
