/*
 * Maps each AdType constant's ordinal to a fixed case number from 1 to 16, filled once when the
 * class loads. Code that switches on an AdType can index this array with ordinal() and branch on
 * the stored number, which does not change if the enum's order does.
 */
package app.ads;

import com.obvavo.ads.AdType;

public abstract class AdTypeMap {
    public static final int[] $SwitchMap$com$obvavo$ads$AdType;

    static {
        // Slots start at 0, so any AdType constant not listed below maps to 0.
        int[] ordinals = new int[AdType.values().length];
        // Each assignment is wrapped so that a constant absent from AdType at run time raises
        // NoSuchFieldError, which is skipped here; its slot stays 0 and class loading does not
        // fail.
        try {
            ordinals[AdType.NATIVE_BANNER_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_AD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_VIDEO_AD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_AD_EX.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_VIDEO_AD_EX.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_ICON_AD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_VIDEO_ICON_AD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_INTERS_AD.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_INTERS_VIDEO_AD.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_BANNER_AD.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_AD.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.NATIVE_TEMPLATE_INTERS_AD.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.INTERSTITIAL_AD.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.INTERSTITIAL_VIDEO_AD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.BANNER_AD.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AdType.REWARD_VIDEO_AD.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // The array is published only after all slots are set, so NATIVE_AD's slot holds 2 and
        // REWARD_VIDEO_AD's holds 16.
        $SwitchMap$com$obvavo$ads$AdType = ordinals;
    }
}
