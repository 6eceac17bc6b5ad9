/*
 * Holds two ThrottledEvent slots and a thresholds config, and checks three counters against that
 * config's limits.
 */
package app.sdk.startup;

import cache.AdCacheState;

public abstract class FrequencyPolicy {
    public ThrottledEvent primaryThrottle;
    public ThrottledEvent secondaryThrottle;
    public InitConfig2 config = new InitConfig2();
    public static final int DEFAULT_TYPE;

    static {
        DEFAULT_TYPE = 0;
        new AdCacheState(11, 0);
    }

    public final boolean isWithinLimits(int i, int i2, int i3) {
        InitConfig2 initConfig2 = this.config;
        // True only when i is at most xcxAd4 and i2, i3 reach xcxAd1, xcxAd2; with defaults (1, 3,
        // 100), i=100, i2=1, i3=3 passes but i2=0 fails.
        return i <= initConfig2.xcxAd4 && i2 >= initConfig2.xcxAd1 && i3 >= initConfig2.xcxAd2;
    }
}
