/*
 * Looks up Android resource IDs by name within the app's own package, using the shared application
 * context. getId, getLayoutId and getDrawableId each pass a fixed resource type, together with the
 * caller's name, to resolveId.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.XorCodec;

public class ResourceIds {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Takes the type first and the name second, which is the reverse of getIdentifier's name-first
     * order. getIdentifier returns 0 when no matching resource exists.
     */
    public static int resolveId(String str, String str2) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 2628, new Class[]{String.class, String.class}, Integer.TYPE).isSupported;
        Context context = AppContext.getContext();
        return context.getResources().getIdentifier(str2, str, context.getPackageName());
    }

    public static int getId(String str) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2629, new Class[]{String.class}, Integer.TYPE).isSupported;
        return resolveId(XorCodec.decodeXor(new byte[]{}, ""), str);
    }

    public static int getLayoutId(String str) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2630, new Class[]{String.class}, Integer.TYPE).isSupported;
        return resolveId(XorCodec.decodeXor(new byte[]{}, ""), str);
    }

    public static int getDrawableId(String str) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 2631, new Class[]{String.class}, Integer.TYPE).isSupported;
        return resolveId(XorCodec.decodeXor(new byte[]{}, ""), str);
    }
}
