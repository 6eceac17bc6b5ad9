package com.obvavo.ads;

/**
 * The kinds of ads. Each has the type name that the ad-space config and the reports use, and a
 * numeric id.
 */
public enum AdType {
    NATIVE_INTERS_AD("nativeInters", 1),
    NATIVE_INTERS_VIDEO_AD("nativeIntersVideo", 2),
    NATIVE_BANNER_AD("nativeBanner", 3),
    NATIVE_AD("native", 4),
    NATIVE_VIDEO_AD("nativeVideo", 5),
    NATIVE_AD_EX("nativeEx", 6),
    NATIVE_VIDEO_AD_EX("nativeVideoEx", 7),
    NATIVE_ICON_AD("nativeIcon", 8),
    NATIVE_VIDEO_ICON_AD("nativeVideoIcon", 9),
    NATIVE_TEMPLATE_BANNER_AD("nativeTemplateBanner", 10),
    NATIVE_TEMPLATE_INTERS_AD("nativeTemplateInters", 11),
    NATIVE_TEMPLATE_AD("nativeTemplate", 12),
    INTERSTITIAL_AD("interstitial", 13),
    INTERSTITIAL_VIDEO_AD("interstitialVideo", 14),
    BANNER_AD("banner", 15),
    REWARD_VIDEO_AD("rewardVideo", 16),
    FLOAT_AD("floatIcon", 17),
    NATIVE_FLOAT_AD("nativeFloat", 18),
    FAILED_AD("failed", -1);

    private final String adType;
    private final int id;

    AdType(String adType, int id) {
        this.adType = adType;
        this.id = id;
    }

    public String getAdType() {
        return adType;
    }

    public int getId() {
        return id;
    }

    /**
     * The type whose name is adType, or def when none is.
     */
    public static AdType positionByType(String adType, AdType def) {
        for (AdType type : values()) {
            if (type.adType.equals(adType)) {
                return type;
            }
        }
        return def;
    }

    /**
     * The type whose id is id, or def when none is.
     */
    public static AdType positionById(int id, AdType def) {
        for (AdType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return def;
    }
}
