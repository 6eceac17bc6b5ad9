package com.miui.zeus.mimo.sdk;

/** One measured point of a click (AdTimeoutTask keeps them by name): where, and when. */
public class Entry {
    public float x;
    public float y;
    public long time;

    public Entry(float x, float y, long time) {
        this.x = x;
        this.y = y;
        this.time = time;
    }
}
