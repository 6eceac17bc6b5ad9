/*
 * Forwards ad events to the AdTracker singleton and gives each call a new random UUID string as
 * its identifier. The public entry points differ only in the display size and parameter builder
 * they pass. sendEvent and sendEventToSession go through sendEventWithPlacement with a null size.
 * sendEventLogged passes a null size and logs when the builder has no placement.
 * sendEventFromSession takes the size from the placement's config when a placement exists.
 */
package com.miui.zeus.mimo.sdk;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.track.AdEvent;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.UUID;

import mimo_1011.crypto.XorCodec;

public final class AdEventTracker {
    /**
     * Static redirect slot passed to every PatchProxy.proxy call in this class; each method runs
     * its own body whatever the proxy returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void sendEvent(AdEvent adEvent, BaseAdInfo baseAdInfo) {
        // Hot-patch hook; its result is not used here.
        PatchProxy.proxy(new Object[]{adEvent, baseAdInfo}, null, changeQuickRedirect, true, 2452, new Class[]{AdEvent.class, BaseAdInfo.class}, Void.TYPE);
        sendEventWithPlacement(adEvent, baseAdInfo, null, null);
    }

    public static void sendEventToSession(AdEvent adEvent, BaseAdInfo baseAdInfo, ParamBuilder paramBuilder) {
        PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, paramBuilder}, null, changeQuickRedirect, true, 2453, new Class[]{AdEvent.class, BaseAdInfo.class, ParamBuilder.class}, Void.TYPE);
        sendEventWithPlacement(adEvent, baseAdInfo, null, paramBuilder);
    }

    public static void sendEventLogged(AdEvent adEvent, BaseAdInfo baseAdInfo, ParamBuilder paramBuilder) {
        PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, paramBuilder}, null, changeQuickRedirect, true, 2456, new Class[]{AdEvent.class, BaseAdInfo.class, ParamBuilder.class}, Void.TYPE);
        // The builder is dereferenced with no null check, so callers must pass a non-null builder.
        // A missing placement is only logged, and tracking still goes ahead.
        if (paramBuilder.getPlacement() == null) {
            MimoLogger.info(XorCodec.decode(new byte[0], ""), XorCodec.decode(new byte[0], ""));
        }
        AdTracker.getInstance().track(adEvent, baseAdInfo, null, paramBuilder, UUID.randomUUID().toString());
    }

    public static void sendEventWithPlacement(AdEvent adEvent, BaseAdInfo baseAdInfo, DisplaySize displaySize, ParamBuilder paramBuilder) {
        PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, displaySize, paramBuilder}, null, changeQuickRedirect, true, 2454, new Class[]{AdEvent.class, BaseAdInfo.class, DisplaySize.class, ParamBuilder.class}, Void.TYPE);
        AdTracker.getInstance().track(adEvent, baseAdInfo, displaySize, paramBuilder, UUID.randomUUID().toString());
    }

    public static void sendEventFromSession(AdEvent adEvent, BaseAdInfo baseAdInfo, ParamBuilder paramBuilder) {
        PatchProxy.proxy(new Object[]{adEvent, baseAdInfo, paramBuilder}, null, changeQuickRedirect, true, 2455, new Class[]{AdEvent.class, BaseAdInfo.class, ParamBuilder.class}, Void.TYPE);
        // A null builder and a builder without a placement both take this branch, which logs and
        // tracks with a null display size instead of reading placement.config.
        if (paramBuilder == null || paramBuilder.getPlacement() == null) {
            MimoLogger.info(XorCodec.decode(new byte[0], ""), XorCodec.decode(new byte[0], ""));
            AdTracker.getInstance().track(adEvent, baseAdInfo, null, paramBuilder, UUID.randomUUID().toString());
            return;
        }
        AdTracker.getInstance().track(adEvent, baseAdInfo, paramBuilder.getPlacement().config, paramBuilder, UUID.randomUUID().toString());
    }
}
