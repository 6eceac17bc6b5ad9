package com.android.ads.common;

/** When an auto-clicked ad closes itself. */
public enum AutoCloseStrategy {
    CLOSE_AFTER_START_DOWNLOAD
}
