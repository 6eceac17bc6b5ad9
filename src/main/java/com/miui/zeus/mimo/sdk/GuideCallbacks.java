package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

/** An install guide over the reward screen's end page: shown for an ad, closed when its download starts. */
public interface GuideCallbacks {
    void show(Activity activity, BaseAdInfo adInfo, EndPageHolder endPageHolder, GuideCallback callback);

    void dismiss();

    void release();

    void onGuideEvent(String event);

    /** Hears the guide come and go. */
    interface GuideCallback {
        void onShown();

        void onDismiss();
    }
}
