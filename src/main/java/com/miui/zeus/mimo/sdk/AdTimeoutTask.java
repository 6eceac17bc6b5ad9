/*
 * Holds a record with a name, config, index, URL, size and an entry list, plus a string-keyed
 * entry map.
 */
package com.miui.zeus.mimo.sdk;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

public final class AdTimeoutTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public DisplaySize config;
    public int index;
    public List<Entry> entryList;
    public String url;
    public int size;
    public HashMap<String, Entry> entryMap = new HashMap<String, Entry>();

    /**
     * Stores the entry in entryMap under the key; a second put with an equal key replaces the
     * earlier entry.
     */
    public void putEntry(String str, Entry entry) {
        boolean isSupported = PatchProxy.proxy(new Object[]{str, entry}, this, changeQuickRedirect, false, 2457, new Class[]{String.class, Entry.class}, Void.TYPE).isSupported;
        this.entryMap.put(str, entry);
    }
}
