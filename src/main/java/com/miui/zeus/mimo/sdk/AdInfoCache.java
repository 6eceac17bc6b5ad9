/*
 * Keeps a small process-wide cache that maps string keys to ad info objects. The pairs are held as
 * entries in a list in insertion order. put removes any entry with the same key and then appends
 * the new one, so a stored key moves to the tail. get and put both locate keys through the linear
 * search in indexOfKey. The static list reference can be swapped by put for a trimmed copy, so
 * callers should always read it through this class rather than keep their own reference.
 */
package com.miui.zeus.mimo.sdk;

import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdInfoCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static List<AdInfoEntry> entries = new CopyOnWriteArrayList<>();

    public static class AdInfoEntry {
        public static ChangeQuickRedirect changeQuickRedirect;
        public BaseAdInfo info;
        public String key;

        public AdInfoEntry(String str, BaseAdInfo baseAdInfo) {
            this.key = str;
            this.info = baseAdInfo;
        }

        public String getKey() {
            return this.key;
        }

        public BaseAdInfo getInfo() {
            return this.info;
        }
    }

    /**
     * Passing a null info only deletes the key, because the append is skipped, so get never finds
     * a stored null. Re-putting an existing key moves it to the newest position, which decides
     * what the trim below keeps.
     */
    public static void put(String str, BaseAdInfo baseAdInfo) {
        PatchProxy.proxy(new Object[]{str, baseAdInfo}, null, changeQuickRedirect, true, 1880, new Class[]{String.class, BaseAdInfo.class}, Void.TYPE);
        int index = indexOfKey(str);
        if (index >= 0) {
            entries.remove(index);
        }
        if (baseAdInfo != null) {
            entries.add(new AdInfoEntry(str, baseAdInfo));
        }
        // keep the cache small by dropping the oldest entries
        if (entries.size() >= 20) {
            List<AdInfoEntry> list = entries;
            // subList(10, size) keeps entries from index 10 to the end, so with 20 entries the 10
            // oldest go and 10 remain. The view is copied into a new list because subList only
            // views the old one.
            entries = new CopyOnWriteArrayList<>(list.subList(10, list.size()));
        }
    }

    /**
     * Returns the info of the first entry whose key matches, or null when no entry matches.
     */
    public static BaseAdInfo get(String str) {
        PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1881, new Class[]{String.class}, BaseAdInfo.class);
        int index = indexOfKey(str);
        if (index < 0) {
            return null;
        }
        return entries.get(index).getInfo();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null key can be stored and found like any
     * other. The first match wins and -1 means absent.
     */
    private static int indexOfKey(String str) {
        PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 1882, new Class[]{String.class}, Integer.TYPE);
        for (int i = 0; i < entries.size(); i++) {
            AdInfoEntry adInfoEntry = entries.get(i);
            if (adInfoEntry != null && TextUtils.equals(adInfoEntry.getKey(), str)) {
                return i;
            }
        }
        return -1;
    }
}
