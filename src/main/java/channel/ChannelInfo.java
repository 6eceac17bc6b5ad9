package channel;

import apkresult.ReadResult;

/**
 * The channel read from one APK; channel names the package it was read for.
 */
public class ChannelInfo extends ReadResult {
    /** Nothing read. */
    public static final ChannelInfo EMPTY = new ChannelInfo();

    public String channel;

    public boolean isValid() {
        return isSuccess();
    }
}
