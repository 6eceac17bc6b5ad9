package com.miui.zeus.mimo.sdk.ad.splash;

/**
 * A splash ad picture's aspect: 3:2, else 16:9.
 */
public enum SplashResType {
    TYPE_3X2,
    TYPE_16X9
}
