package com.miui.zeus.mimo.sdk;

/** A device location (degrees) that goes with ad requests. */
public class MimoLocation {
    public final double latitude;
    public final double longitude;

    public MimoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
