package com.miui.zeus.mimo.sdk;

/**
 * The four points of a click on an ad, in pixels, that fill the click-coordinate macros of its
 * tracking URLs.
 */
public class AdPlacement {
    public int x1;
    public int y1;
    public int x2;
    public int y2;
    public int x3;
    public int y3;
    public int x4;
    public int y4;
}
