/*
 * Keeps at most one MarketDownloadBroadcastReceiver per instance. register builds it for a media
 * ad id and listener, filters on a single action and registers it with the stored context.
 * unregister releases and unregisters it, so a later register call can create a fresh one.
 */
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.miui.zeus.mimo.sdk.download.MarketDownloadBroadcastReceiver;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import mimo_1011.crypto.strings.StringDecoder;

public class DownloadReceiverRegistrar {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");
    private MarketDownloadBroadcastReceiver receiver;
    private Context context;

    public DownloadReceiverRegistrar(Context context) {
        this.context = context;
    }

    public void register(String mediaAdId, DownloadListener dl) {
        PatchProxy.proxy(new Object[]{mediaAdId, dl}, this, changeQuickRedirect, false, 2127, new Class[]{String.class, DownloadListener.class}, Void.TYPE);

        MimoLogger.info(logTag, StringDecoder.decode(new byte[]{}, ""));
        // A second register call while a receiver exists is ignored, including its new ad id and
        // listener.
        if (receiver != null) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        receiver = new MarketDownloadBroadcastReceiver(mediaAdId);
        receiver.setListener(dl);

        // On Android 13 (API 33) and later, registration goes through ReceiverCompat instead of
        // the plain context call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.registerReceiver(context, receiver, filter);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public void unregister() {
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2128, new Class[0], Void.TYPE);
        MimoLogger.info(logTag, StringDecoder.decode(new byte[]{}, ""));

        try {
            if (receiver != null) {
                // Release happens before unregistering; the field is cleared only after both calls
                // succeed, so if either throws it stays set and the error is only logged.
                receiver.release();
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(logTag, StringDecoder.decode(new byte[]{}, ""), e);
        }
    }
}
