/*
 * Contract for renderers that bind an ad, with or without a target ViewGroup and an error
 * listener, take a source string, a download listener, a frame bitmap and a mute flag, and release
 * themselves through destroy.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

public interface TemplateAdRenderer {
    void bindAdInfo(BaseAdInfo adInfo);

    void bindAdInfoWithListener(BaseAdInfo adInfo, ViewGroup viewGroup, TemplateAdErrorListener listener);

    void destroy();

    void setAdSource(String adSource);

    void setDownLoadListener(TemplateAd.TemplateDownLoadListener listener);

    void setFrameBitmap(Bitmap macroBitmap);

    void setMute(boolean mute);

    /**
     * Adds an error callback that reports both the ad error and the diagnosis error.
     */
    interface TemplateAdErrorListener extends TemplateAd.TemplateAdInteractionListener {
        void onAdError(MimoAdError mimoAdError, DiagnosisError diagnosisError);
    }
}
