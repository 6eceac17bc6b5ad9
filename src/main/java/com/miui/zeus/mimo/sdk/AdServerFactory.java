/*
 * Builds the ad server client for the current environment. Each getAdServer call creates a new
 * MimoAdServer aimed at the staging host when the init holder reports staging on, and at the
 * production host otherwise.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.MimoAdServer;
import com.miui.zeus.mimo.sdk.utils.MimoSdkInitHolder;

import mimo_1011.crypto.XorCodec;

public class AdServerFactory {

    public static final double VERSION = 2.3;
    private static final String CONFIG_KEY_1 = XorCodec.decodeXor(new byte[] {}, "");
    private static final String CONFIG_KEY_2 = XorCodec.decodeXor(new byte[] {}, "");

    private static final String STAGING_HOST = XorCodec.decodeXor(new byte[] {}, "");
    private static final String PRODUCTION_HOST = XorCodec.decodeXor(new byte[] {}, "");

    public static MimoAdServer getAdServer() {
        if (MimoSdkInitHolder.isStagingOn()) {
            return new MimoAdServer(STAGING_HOST);
        }
        return new MimoAdServer(PRODUCTION_HOST);
    }
}
