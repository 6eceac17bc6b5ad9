package com.miui.zeus.mimo.sdk;

import android.view.View;

import com.miui.zeus.mimo.sdk.ad.splash.SplashResType;

/**
 * A splash ad's content: the info view, the image and its container.
 */
public interface SplashContentView {
    void adjustImageSize(int width, int height, SplashResType splashResType);

    View getContentInfoView();

    View getImageView();

    View getImageContainer();

    float getContentInfoRoundingRadius();
}
