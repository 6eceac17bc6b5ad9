/*
 * Caches ad resources by key and reports how each caching attempt ended. cacheAd marks a key as
 * pending and hands it, with its stored value, to the dispatcher. The dispatcher answers through
 * loadListener, which clears the pending key, checks the store and passes the outcome to
 * reportSuccess or reportFailure. Those two methods log the outcome, send an event and notify
 * every registered CacheListener. Reads go through the CacheStore, and loadCachedValue can first
 * ask the MSA disk cache service to restore a missing entry. pendingKeys and listeners are shared
 * between callers and callback threads, so both are copy-on-write collections.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import mimo_1011.crypto.XorCodec;

public class AdCacheManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag for the manager's own log calls; the worker task in removeFromCacheAsync passes its
     * own tag instead.
     */
    public static final String TAG = XorCodec.decodeXor(new byte[]{}, "");
    /**
     * A set, so registering the same listener twice keeps one entry. Copy-on-write means the
     * report methods iterate over a snapshot that concurrent add or remove calls do not disturb.
     */
    private final CopyOnWriteArraySet<CacheListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Keys sent to the dispatcher whose callback has not yet arrived. cacheAd drops a request for
     * a key still in this list, and both callbacks remove the key so it can be requested again.
     */
    private final List<String> pendingKeys = new CopyOnWriteArrayList<>();
    /**
     * May be null: getCachedValue then returns null, loadCachedValue returns null and queryCache
     * returns a failed result.
     */
    private CacheStore cache;
    private AdEventDispatcher dispatcher;
    /**
     * Registered with the dispatcher in the constructor. reportEvent handles a finished load and
     * reportEventWithExtra handles a load that failed with a diagnosis already built.
     */
    private EventReporter loadListener = new EventReporter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void reportEvent(String key, @NonNull AdCacheParams params, long start) {
            PatchProxy.proxy(new Object[]{key, params, new Long(start)}, this, changeQuickRedirect, false, 2361, new Class[]{String.class, AdCacheParams.class, Long.TYPE}, Void.TYPE);
            // The path is handed to the MSA service before the store is checked, so it is queued
            // even when the query below then fails.
            if (params.isUseMsaDiskLruCache()) {
                AdCacheManager.this.removeFromCacheAsync(key);
            }
            // Removing the key lets a later cacheAd call for the same key go through to the
            // dispatcher again.
            if (!AdCacheManager.this.pendingKeys.isEmpty()) {
                AdCacheManager.this.pendingKeys.remove(key);
            }
            // The load only counts as successful if the store confirms the entry with its content.
            // A failed query is turned into a DiagnosisResult3 that carries the query's step and
            // its message wrapped in a Throwable.
            CacheResult<Boolean> result = AdCacheManager.this.queryCache(key, true);
            if (!result.isSuccess()) {
                AdCacheManager.this.reportFailure(key, params, start, new DiagnosisResult3(result.getStep(), null, new Throwable(result.getMessage())));
            } else {
                AdCacheManager.this.reportSuccess(key, params, start);
            }
        }

        @Override
        public void reportEventWithExtra(String key, @NonNull AdCacheParams params, long start, @NonNull DiagnosisResult3 diagnosisResult) {
            PatchProxy.proxy(new Object[]{key, params, new Long(start), diagnosisResult}, this, changeQuickRedirect, false, 2362, new Class[]{String.class, AdCacheParams.class, Long.TYPE, DiagnosisResult3.class}, Void.TYPE);
            if (!AdCacheManager.this.pendingKeys.isEmpty()) {
                AdCacheManager.this.pendingKeys.remove(key);
            }
            // The result of isCached is not used; the failure below is reported from
            // diagnosisResult either way.
            AdCacheManager.this.isCached(key, false);
            AdCacheManager.this.reportFailure(key, params, start, diagnosisResult);
        }
    };

    /**
     * The listener is attached only when a dispatcher is given. Without one, keys that cacheAd
     * adds to pendingKeys get no callback to remove them.
     */
    public AdCacheManager(CacheStore cache, AdEventDispatcher dispatcher) {
        this.cache = cache;
        this.dispatcher = dispatcher;
        if (dispatcher != null) {
            dispatcher.setListener(this.loadListener);
        }
    }

    public String getCachedValue(String key) {
        PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2352, new Class[]{String.class}, String.class);
        CacheStore cacheStore = this.cache;
        if (cacheStore != null) {
            return cacheStore.getValue(key);
        }
        return null;
    }

    /**
     * False covers both a failed query and a successful query whose value is false, so callers
     * cannot tell the two apart.
     */
    public boolean isCached(String key, boolean needContent) {
        PatchProxy.proxy(new Object[]{key, new Byte(needContent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2353, new Class[]{String.class, Boolean.TYPE}, Boolean.TYPE);
        CacheResult<Boolean> result = queryCache(key, needContent);
        if (!result.isSuccess()) {
            return false;
        }
        return result.getValue().booleanValue();
    }

    /**
     * Null is ignored. This method shares the manager's lock with the report methods, so it waits
     * while a report is notifying listeners.
     */
    public synchronized void addListener(CacheListener listener) {
        PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2348, new Class[]{CacheListener.class}, Void.TYPE);
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public synchronized void removeListener(CacheListener listener) {
        PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 2349, new Class[]{CacheListener.class}, Void.TYPE);
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    /**
     * Each callback receives the cache key. It runs on the thread that delivered the dispatcher's
     * callback, while that thread holds the manager's lock.
     */
    public interface CacheListener {
        void onFailure(String str);

        void onSuccess(String str);
    }

    /**
     * Returns null for an empty key or a missing store. A value the store already holds is
     * returned at once; otherwise, if useDiskLru is set, a restore is tried first. The last line
     * reads the store again either way.
     */
    public String loadCachedValue(String key, boolean useDiskLru) {
        CacheStore cacheStore;
        PatchProxy.proxy(new Object[]{key, new Byte(useDiskLru ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2351, new Class[]{String.class, Boolean.TYPE}, String.class);
        if (TextUtils.isEmpty(key) || (cacheStore = this.cache) == null) {
            return null;
        }
        String databaseValue = cacheStore.readValue(key);
        if (databaseValue != null) {
            MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
            return databaseValue;
        }
        if (useDiskLru) {
            // Not found locally: try to bring the entry back from the MSA disk cache, then read again
            try {
                MsaDiskLruCacheProxyService proxyService = new MsaDiskLruCacheProxyService(AppContext.getContext());
                int pathValue = proxyService.restoreFile(this.cache.getPath(key));
                // A result of 0 is treated as a successful restore; any other code is only logged.
                if (pathValue == 0) {
                    MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, ""));
                    // Both calls' results are unused; the value returned comes from the final
                    // readValue.
                    getCachedValue(key);
                    isCached(key, true);
                } else {
                    MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, "") + pathValue);
                }
            } catch (Throwable t) {
                // Any exception from the service is logged, and the method falls through to the
                // final read.
                MimoLogger.debug(TAG, XorCodec.decodeXor(new byte[]{}, "") + t.getMessage());
            }
        }
        return this.cache.readValue(key);
    }

    /**
     * A missing store is reported as a failure at the download-commit-file-cache step, so callers
     * treat it like a failed commit.
     */
    private CacheResult<Boolean> queryCache(String key, boolean needContent) {
        PatchProxy.proxy(new Object[]{key, new Byte(needContent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2354, new Class[]{String.class, Boolean.TYPE}, CacheResult.class);
        CacheStore cacheStore = this.cache;
        if (cacheStore == null) {
            return CacheResult.ofMessage(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, XorCodec.decodeXor(new byte[]{}, ""));
        }
        return cacheStore.query(key, needContent);
    }

    /**
     * Passes the key's cache path to the service's storeFile on WORKER_EXECUTOR, so reportEvent
     * does not block on it. A result of 0 counts as success; other codes and exceptions are only
     * logged.
     */
    public void removeFromCacheAsync(String key) {
        PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2355, new Class[]{String.class}, Void.TYPE);
        ThreadPools.WORKER_EXECUTOR.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2363, new Class[0], Void.TYPE);
                try {
                    MsaDiskLruCacheProxyService proxyService = new MsaDiskLruCacheProxyService(AppContext.getContext());
                    int pathValue = proxyService.storeFile(AdCacheManager.this.cache.getPath(key));
                    if (pathValue == 0) {
                        MimoLogger.debug(XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""));
                        return;
                    }
                    MimoLogger.debug(XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, "") + pathValue);
                } catch (Throwable t) {
                    MimoLogger.debug(XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, "") + t.getMessage());
                }
            }
        });
    }

    private synchronized void reportSuccess(String key, @NonNull AdCacheParams params, long start) {
        PatchProxy.proxy(new Object[]{key, params, new Long(start)}, this, changeQuickRedirect, false, 2356, new Class[]{String.class, AdCacheParams.class, Long.TYPE}, Void.TYPE);
        // Elapsed milliseconds since the load began; for example, start 1000 and now 1250 gives
        // 250.
        long cost = System.currentTimeMillis() - start;
        StringBuilder sb = new StringBuilder().append(XorCodec.decodeXor(new byte[]{}, ""));
        sb.append(key).append(XorCodec.decodeXor(new byte[]{}, "")).append(params.getUpId()).append(XorCodec.decodeXor(new byte[]{}, "")).append(cost).append(XorCodec.decodeXor(new byte[]{}, ""));
        String message = sb.toString();
        MimoLogger.info(TAG, message);
        AdEventReporter.reportAdConfigEventDetail(params.getUpId(), params.getAdConfig(), XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""), start, XorCodec.decodeXor(new byte[]{}, ""), XorCodec.decodeXor(new byte[]{}, ""));
        Iterator<CacheListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            CacheListener listener = it.next();
            if (listener != null) {
                listener.onSuccess(key);
            }
        }
    }

    private synchronized void reportFailure(String key, @NonNull AdCacheParams params, long start, @NonNull DiagnosisResult3 result) {
        PatchProxy.proxy(new Object[]{key, params, new Long(start), result}, this, changeQuickRedirect, false, 2357, new Class[]{String.class, AdCacheParams.class, Long.TYPE, DiagnosisResult3.class}, Void.TYPE);
        StringBuilder sb = new StringBuilder().append(XorCodec.decodeXor(new byte[]{}, ""));
        sb.append(key).append(XorCodec.decodeXor(new byte[]{}, "")).append(params.getUpId()).append(XorCodec.decodeXor(new byte[]{}, "")).append(result.buildMessage());
        String message = sb.toString();
        MimoLogger.error(TAG, message);
        // The status picks the DiagnosisResult2 factory: 0 gives the step only, 1 adds the error
        // message, and 2 adds the error code and detail. Any other status skips this call, but the
        // event and the listener callbacks below still happen.
        if (result.getStatus() == 0) {
            TemplateAdManager.showAdWithListener(params.getUpId(), DiagnosisResult2.of(result.getStep()));
        } else if (result.getStatus() == 1) {
            TemplateAdManager.showAdWithListener(params.getUpId(), DiagnosisResult2.ofMessage(result.getStep(), result.getErrorMessage()));
        } else if (result.getStatus() == 2) {
            TemplateAdManager.showAdWithListener(params.getUpId(), DiagnosisResult2.ofCode(result.getStep(), result.getErrorCode(), result.getDetailMessage()));
        }
        // The event carries the failed step's name and the key; the info code and text are derived
        // from the result by ApiResponse.
        AdEventReporter.reportAdConfigEventFull(params.getUpId(), params.getAdConfig(), XorCodec.decodeXor(new byte[]{}, ""), result.getStep().name(), key, start, ApiResponse.getInfoCode(result), ApiResponse.getInfoText(result));
        Iterator<CacheListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            CacheListener listener = it.next();
            if (listener != null) {
                listener.onFailure(key);
            }
        }
    }

    /**
     * Ignores an empty key and any key whose earlier request is still pending; otherwise it starts
     * a load through the dispatcher.
     */
    public void cacheAd(String key, @NonNull AdCacheParams params) {
        PatchProxy.proxy(new Object[]{key, params}, this, changeQuickRedirect, false, 2350, new Class[]{String.class, AdCacheParams.class}, Void.TYPE);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (this.pendingKeys.contains(key)) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        a_2.B(new byte[]{}, "", sb, key);
        String message = sb.append(XorCodec.decodeXor(new byte[]{}, "")).append(params.getUpId()).toString();
        MimoLogger.info(TAG, message);
        // The key is added before handleEvent, so a callback delivered during that call finds the
        // key and removes it.
        this.pendingKeys.add(key);
        AdEventDispatcher adEventDispatcher = this.dispatcher;
        if (adEventDispatcher != null) {
            // Passes the store's current value for the key, which may be null, along with the key
            // and the params.
            adEventDispatcher.handleEvent(key, this.cache.getValue(key), params);
        }
    }
}
