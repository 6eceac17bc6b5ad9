/*
 * Persists one on/off flag in a named KeyValueStore: setEnabled(true) writes a marker value under
 * a key, setEnabled(false) removes that key, and isEnabled reports whether the stored value equals
 * the marker. Either method creates the store on first use.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

public final class EnabledFlagStore {

    /**
     * Created on the first call to either method and reused after that.
     */
    private static KeyValueStore store;
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String keyName = XorCodec.decodeXor(
            new byte[]{},
            ""
    );
    private static final String expectedValue = XorCodec.decodeXor(
            new byte[]{},
            ""
    );
    private static final String valueKey = XorCodec.decodeXor(
            new byte[]{},
            ""
    );
    private static final String storeName = XorCodec.decodeXor(
            new byte[]{},
            ""
    );

    private EnabledFlagStore() {
    }

    public static boolean isEnabled() {
        PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2542, new Class[0],
                boolean.class);
        if (store == null) {
            store = new KeyValueStore(storeName);
        }
        // When keyName is absent the read falls back to valueKey, so the flag is on only if the
        // stored value, or that fallback, equals expectedValue.
        return TextUtils.equals(
                store.getString(keyName, valueKey),
                expectedValue
        );
    }

    public static void setEnabled(boolean enable) {
        PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 2543, new Class[]{boolean.class}, void.class);
        if (store == null) {
            store = new KeyValueStore(storeName);
        }

        if (enable) {
            store.putString(keyName, expectedValue);
        } else {
            // Removing the key rather than writing another value leaves the next read to the
            // fallback.
            store.remove(keyName);
        }
    }
}
