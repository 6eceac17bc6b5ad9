package com.vivo.unionsdk.open;

/** Stand-in for the vivo union SDK's channel callback (com.vivo.unionsdk.open.ChannelInfoCallback). */
public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
