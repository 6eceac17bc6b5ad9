package com.obvavo.ads;

/**
 * The layout styles of native ads, by the style id of the ad-space config (21 is layout V21, ...).
 */
public enum AdStyle {
    MULTI_STYLE(0),
    V21(21),
    V25(25),
    V40(40),
    V51(51);

    private final int id;

    AdStyle(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * The style whose id is id, or def when none is.
     */
    public static AdStyle positionById(int id, AdStyle def) {
        for (AdStyle style : values()) {
            if (style.id == id) {
                return style;
            }
        }
        return def;
    }
}
