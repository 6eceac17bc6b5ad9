package com.vivo.unionsdk.config;

/**
 * Stand-in for the vivo union SDK's config (com.vivo.unionsdk.config.UnionConfig): the channel check
 * is off unless the system property vivounion.channelCheck is "true".
 */
public class UnionConfig {
    private static final UnionConfig INSTANCE = new UnionConfig();

    public static UnionConfig getInstance() {
        return INSTANCE;
    }

    public boolean isChannelCheckEnabled() {
        return Boolean.getBoolean("vivounion.channelCheck");
    }
}
