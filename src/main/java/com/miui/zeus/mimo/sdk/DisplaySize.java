package com.miui.zeus.mimo.sdk;

/** The size (px) at which an ad was shown when an event happened on it. */
public class DisplaySize {
    public int width;
    public int height;

    public DisplaySize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
