// Stand-in for the app market's client SDK (com.market.sdk): the entry that hands out the
// float-card download manager.
package com.market.sdk;

public final class MarketManager {
    private static final MarketManager MANAGER = new MarketManager();
    private final FloatCardManager floatCardManager = new FloatCardManager();

    private MarketManager() {
    }

    public static MarketManager getManager() {
        return MANAGER;
    }

    public FloatCardManager getFloatCardManager() {
        return floatCardManager;
    }
}
