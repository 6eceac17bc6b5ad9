/*
 * Shows an activation popup over the top activity and forwards its button clicks and attach/detach
 * events to a caller-supplied callback. The constructor registers the presenter in
 * ListenerRegistry, and dismiss unregisters it and releases the one PopupWindowHolder kept in
 * popup. showPopup should therefore be paired with dismiss, either directly or through
 * setDismissed(true). The popup title comes from buildTitle, which joins fixed pieces around the
 * info's description.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupInfo;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public class ActivatePopupPresenter implements PopupController, ActivatePopupListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the window from the most recent showPopup; dismiss dismisses it and sets it back to
     * null.
     */
    private PopupWindowHolder popup;

    public ActivatePopupPresenter() {
        // Registration happens at construction, and the only matching removal is in dismiss.
        ListenerRegistry.getInstance().addListener(this);
    }

    @Override
    public void showPopup(ActivatePopupInfo info, final ActivatePopupListener.PopupButtonCallback callback) {
        PatchProxy.proxy(new Object[]{info, callback}, this, changeQuickRedirect, false, 183,
                new Class[]{ActivatePopupInfo.class, ActivatePopupListener.PopupButtonCallback.class}, void.class);
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // Returns without building a view or touching popup when there is no top activity or it is
        // finishing or destroyed, so no callback method fires in that case.
        if (activity == null || ViewActivityHelper.isActivityFinishedOrDestroyed(activity)) {
            return;
        }
        ActivatePopupStyleViewB popupView = ActivatePopupStyleViewB.create(activity);
        popupView.setImage(info.getImage());
        popupView.setTitle(buildTitle(info));
        popupView.setClickOpenBtn(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 187,
                        new Class[]{View.class}, void.class);
                // The callback may be null; each handler checks it before forwarding.
                if (callback != null) {
                    callback.onConfirm(v);
                }
            }
        });
        popupView.setClickCancelBtn(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 188,
                        new Class[]{View.class}, void.class);
                if (callback != null) {
                    callback.onCancel(v);
                }
            }
        });
        // Attach and detach of the popup view map to onComplete and onDismiss, so those fire when
        // the view actually enters and leaves a window, not when show or dismiss is called.
        popupView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewAttachedToWindow(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 189,
                        new Class[]{View.class}, void.class);
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 190,
                        new Class[]{View.class}, void.class);
                if (callback != null) {
                    callback.onDismiss();
                }
            }
        });
        // The holder is placed at the position carried by info; each call stores the newest holder
        // in popup.
        popup = PopupWindowHolder.create(popupView, info.getPosition());
        popup.show();
    }

    @Override
    public void dismiss() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 184, new Class[0],
                void.class);
        // Unregisters even when no popup is showing, so dismiss also serves as the release call
        // for a presenter that never showed anything.
        ListenerRegistry.getInstance().removeListener(this);
        if (popup != null) {
            popup.dismiss();
            // Clearing the field makes a repeated dismiss skip the window step.
            popup = null;
        }
    }

    /**
     * Joins fixed text pieces around the description, where a null or empty description adds
     * nothing, and returns what a_2.u produces from the builder.
     */
    private String buildTitle(@NonNull ActivatePopupInfo info) {
        PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 185,
                new Class[]{ActivatePopupInfo.class}, String.class);
        StringBuilder sb = new StringBuilder(XorCodec.decodeXor(
                new byte[]{},
                ""
        )).append(XorCodec.decodeXor(
                new byte[]{},
                ""
        ))
                .append(TextUtils.isEmpty(info.getDescription()) ? "" : info.getDescription())
                .append(XorCodec.decodeXor(
                        new byte[]{},
                        ""
                ));
        return a_2.u(
                new byte[]{},
                "",
                sb
        );
    }

    @Override
    public void setDismissed(boolean isDismissed) {
        PatchProxy.proxy(new Object[]{new Byte(isDismissed ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 186, new Class[]{boolean.class}, void.class);
        // Only true acts; false leaves both the popup and the registry entry as they are.
        if (isDismissed) {
            dismiss();
        }
    }
}
