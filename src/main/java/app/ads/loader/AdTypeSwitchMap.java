/*
 * Builds a table once, when the class loads, that gives each AdType ordinal a fixed case number
 * from 1 to 16, so switches over AdType can look up a case by ordinal. The array is sized to the
 * AdType constants present at run time, so any ordinal without an entry stays 0.
 */
package app.ads.loader;

import com.obvavo.ads.AdType;

// ordinal lookup table for switches over AdType
public abstract class AdTypeSwitchMap {
    /**
     * Indexed by AdType.ordinal(); for example NATIVE_AD maps to 4 and REWARD_VIDEO_AD to 16,
     * while an unlisted constant reads 0.
     */
    public static final int[] $SwitchMap$com$obvavo$ads$AdType;

    static {
        int[] map = new int[AdType.values().length];
        // Each assignment has its own try, so a constant missing from the AdType loaded at run
        // time raises NoSuchFieldError, skips only that entry and lets the rest still fill in.
        try {
            map[AdType.NATIVE_INTERS_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_INTERS_VIDEO_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_BANNER_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_AD.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_VIDEO_AD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_AD_EX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_VIDEO_AD_EX.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_ICON_AD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_VIDEO_ICON_AD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_TEMPLATE_BANNER_AD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_TEMPLATE_INTERS_AD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.NATIVE_TEMPLATE_AD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.INTERSTITIAL_AD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.INTERSTITIAL_VIDEO_AD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.BANNER_AD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[AdType.REWARD_VIDEO_AD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every entry has been attempted, so readers see the finished table.
        $SwitchMap$com$obvavo$ads$AdType = map;
    }
}
