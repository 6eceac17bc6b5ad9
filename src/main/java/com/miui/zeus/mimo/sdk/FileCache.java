/*
 * String cache on disk backed by DiskLruCache. Every caller key is hashed with
 * DigestUtils.hashText before use, and each entry holds a single value at index 0. open builds the
 * instance and returns null if the cache can't be opened. Writes take two calls: getValue opens an
 * editor and parks it in pendingEdits, and query later commits or aborts that editor and flushes,
 * so query must follow each successful getValue for the same key. readValue reads committed data
 * without touching pending edits.
 */
package com.miui.zeus.mimo.sdk;

import com.bytedance.sdk.component.adexpress.dynamic.dynamicview.a_2;
import com.miui.zeus.mimo.sdk.diagnosis.DiagnosisStep;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import mimo_1011.crypto.XorCodec;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class FileCache implements CacheStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = XorCodec.decode(new byte[0], "");
    private DiskLruCache cache;
    private String directory;
    /**
     * Maps the caller's unhashed key to the editor opened by getValue; query removes the entry, so
     * at most one editor per key waits here.
     */
    private ConcurrentHashMap<String, DiskLruCache.Editor> pendingEdits = new ConcurrentHashMap<>();

    private FileCache() {
    }

    public static FileCache open(String directory, long maxSize) {
        PatchProxy.proxy(new Object[]{directory, new Long(maxSize)}, null, changeQuickRedirect, true, 2341, new Class[]{String.class, Long.TYPE}, FileCache.class);
        try {
            FileCache fileCache = new FileCache();
            fileCache.directory = directory;
            // App version 1 and one value per entry; maxSize is the byte limit DiskLruCache evicts
            // down to. Any failure here makes open return null.
            fileCache.cache = DiskLruCache.open(new File(directory), 1, 1, maxSize);
            return fileCache;
        } catch (Exception unused) {
            return null;
        }
    }

    private String toCacheKey(String key) {
        PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2347, new Class[]{String.class}, String.class);
        return DigestUtils.hashText(key);
    }

    @Override
    public String readValue(String key) {
        PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2344, new Class[]{String.class}, String.class);
        String value = null;
        try {
            DiskLruCache continuationAdCallback = this.cache;
            if (continuationAdCallback == null) {
                return null;
            }
            DiskLruCache.Snapshot snapshot = continuationAdCallback.get(toCacheKey(key));
            if (snapshot != null) {
                // Only index 0 exists because the cache was opened with one value per entry; flush
                // writes out the journal record that the read added.
                value = snapshot.getString(0);
                snapshot.close();
                this.cache.flush();
            }
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(TAG, XorCodec.decode(new byte[0], ""), e);
        }
        return value;
    }

    @Override
    public String getPath(String key) {
        PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2345, new Class[]{String.class}, String.class);
        StringBuilder builder = new StringBuilder().append(toCacheKey(key));
        return a_2.u(new byte[0], "", builder);
    }

    public String getFullPath(String key) {
        PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2346, new Class[]{String.class}, String.class);
        // Plain concatenation, so directory must already end with a separator for the result to
        // name a file inside it.
        return this.directory + getPath(key);
    }

    @Override
    public String getValue(String key) {
        PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 2342, new Class[]{String.class}, String.class);
        try {
            DiskLruCache continuationAdCallback = this.cache;
            if (continuationAdCallback == null) {
                return null;
            }
            // DiskLruCache returns null when another editor is already open for the entry.
            // Otherwise getString(0) gives the last committed value, or null for a new entry.
            DiskLruCache.Editor edit = continuationAdCallback.edit(toCacheKey(key));
            // Only one pending editor is kept per key.
            if (edit == null || this.pendingEdits.putIfAbsent(key, edit) != null) {
                return null;
            }
            return edit.getString(0);
        } catch (Exception e) {
            MimoLogger.errorWithThrowable(TAG, XorCodec.decode(new byte[0], ""), e);
            return null;
        }
    }

    @Override
    public CacheResult<Boolean> query(String key, boolean commit) {
        PatchProxy.proxy(new Object[]{key, new Byte(commit ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 2343, new Class[]{String.class, Boolean.TYPE}, CacheResult.class);
        DiskLruCache.Editor editor = this.pendingEdits.get(key);
        // Removing the editor before committing frees the key for the next getValue even if the
        // commit or abort fails.
        this.pendingEdits.remove(key);
        if (editor != null) {
            try {
                if (commit) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                DiskLruCache continuationAdCallback = this.cache;
                if (continuationAdCallback == null) {
                    return CacheResult.ofMessage(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, XorCodec.decode(new byte[0], ""));
                }
                continuationAdCallback.flush();
            } catch (Exception e) {
                return CacheResult.ofMessage(DiagnosisStep.KEY_FAIL_WHEN_DOWNLOAD_COMMIT_FILE_CACHE, XorCodec.decode(new byte[0], "") + e.getMessage());
            }
        }
        // Also reached when no editor was pending, so a query without a prior getValue reports
        // success.
        return CacheResult.of(Boolean.TRUE);
    }
}
