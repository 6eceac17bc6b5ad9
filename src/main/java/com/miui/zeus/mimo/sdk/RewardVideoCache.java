/*
 * Keeps per-ad-request state for reward videos, keyed by request id, in one process-wide instance.
 * It stores a view listener, a download listener and a frame-bitmap control in three concurrent
 * maps, so different threads can read and write them. Every method ignores an empty or null id.
 * The entries hold strong references until remove is called for that id, which clears all three
 * maps at once.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.common.MimoRetrieverFrameBitmapControl;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RewardVideoCache {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final Map<String, RewardVideoViewListener> viewListeners = new ConcurrentHashMap<>();
    private final Map<String, RewardVideoAd.RewardVideoDownloadListener> downloadListeners = new ConcurrentHashMap<>();
    private final Map<String, MimoRetrieverFrameBitmapControl> frameBitmaps = new ConcurrentHashMap<>();

    /**
     * Volatile lets the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    private static volatile RewardVideoCache instance = null;

    private RewardVideoCache() {
    }

    public static RewardVideoCache getInstance() {
        boolean isSupported = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 941, new Class[0], RewardVideoCache.class).isSupported;
        // The unsynchronized check avoids locking after the first call. The second check inside
        // the lock stops two racing threads from both creating an instance.
        if (null == instance) {
            synchronized (RewardVideoCache.class) {
                if (null == instance) {
                    instance = new RewardVideoCache();
                }
            }
        }
        return instance;
    }

    public void putDownloadListener(String requestId, RewardVideoAd.RewardVideoDownloadListener listener) {
        boolean isSupported = PatchProxy.proxy(new Object[]{requestId, listener}, this, changeQuickRedirect, false, 942, new Class[]{String.class, RewardVideoAd.RewardVideoDownloadListener.class}, Void.TYPE).isSupported;
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        // ConcurrentHashMap throws on null values, so a null listener is turned into a removal of
        // that id's entry.
        if (listener != null) {
            downloadListeners.put(requestId, listener);
        } else {
            downloadListeners.remove(requestId);
        }
    }

    public RewardVideoAd.RewardVideoDownloadListener getDownloadListener(String requestId) {
        boolean isSupported = PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 943, new Class[]{String.class}, RewardVideoAd.RewardVideoDownloadListener.class).isSupported;
        if (TextUtils.isEmpty(requestId)) {
            return null;
        }
        // Returns null both for an unknown id and for an empty one.
        return downloadListeners.get(requestId);
    }

    public void putViewListener(String requestId, RewardVideoViewListener listener) {
        boolean isSupported = PatchProxy.proxy(new Object[]{requestId, listener}, this, changeQuickRedirect, false, 944, new Class[]{String.class, RewardVideoViewListener.class}, Void.TYPE).isSupported;
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        // Same rule as the download listener: passing null unregisters the view listener for that
        // id.
        if (listener != null) {
            viewListeners.put(requestId, listener);
        } else {
            viewListeners.remove(requestId);
        }
    }

    public RewardVideoViewListener getViewListener(String requestId) {
        boolean isSupported = PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 945, new Class[]{String.class}, RewardVideoViewListener.class).isSupported;
        if (TextUtils.isEmpty(requestId)) {
            return null;
        }
        return viewListeners.get(requestId);
    }

    /**
     * Call this once a request is finished; otherwise its listeners and frame control stay
     * reachable for the life of the process.
     */
    public void remove(String requestId) {
        boolean isSupported = PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 946, new Class[]{String.class}, Void.TYPE).isSupported;
        if (TextUtils.isEmpty(requestId)) {
            return;
        }
        viewListeners.remove(requestId);
        downloadListeners.remove(requestId);
        frameBitmaps.remove(requestId);
    }

    public void putFrameBitmap(String requestId, MimoRetrieverFrameBitmapControl frameBitmap) {
        boolean isSupported = PatchProxy.proxy(new Object[]{requestId, frameBitmap}, this, changeQuickRedirect, false, 947, new Class[]{String.class, MimoRetrieverFrameBitmapControl.class}, Void.TYPE).isSupported;
        // Unlike the listener setters, a null control is ignored rather than removing the stored
        // one. Only remove clears a frame entry.
        if (TextUtils.isEmpty(requestId) || frameBitmap == null) {
            return;
        }
        frameBitmaps.put(requestId, frameBitmap);
    }

    public Bitmap getFrameBitmap(String requestId) {
        boolean isSupported = PatchProxy.proxy(new Object[]{requestId}, this, changeQuickRedirect, false, 948, new Class[]{String.class}, Bitmap.class).isSupported;
        if (TextUtils.isEmpty(requestId)) {
            return null;
        }
        // The Bitmap is fetched from the control on each call rather than stored here. Null comes
        // back for an empty id, an unknown id, or whatever the control itself returns.
        MimoRetrieverFrameBitmapControl frameBitmap = frameBitmaps.get(requestId);
        if (frameBitmap == null) {
            return null;
        }
        return frameBitmap.getFrameBitmap();
    }
}
