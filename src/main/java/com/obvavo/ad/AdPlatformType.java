package com.obvavo.ad;

/**
 * The ad platforms the game can ship with; the build's settings name one (see
 * AndroidApplication.queryAdPlatform).
 */
public enum AdPlatformType {
    XIAOMI,
    VIVO,
    NONE
}
