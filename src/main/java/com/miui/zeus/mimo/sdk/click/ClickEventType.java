package com.miui.zeus.mimo.sdk.click;

/**
 * What a click on one part of an ad does (the ad's clickEventTypes give it per ClickAreaType tag):
 * opens the ad as usual, starts the app's download at once, or nothing.
 */
public enum ClickEventType {
    CLICK_NO_AUTO_DOWNLOAD,
    CLICK_AUTO_DOWNLOAD,
    CLICK_DISABLE
}
