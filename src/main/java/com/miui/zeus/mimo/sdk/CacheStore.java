package com.miui.zeus.mimo.sdk;

/** A store of downloaded ad files by URL (FileCache). */
public interface CacheStore {
    /** Opens an edit of the URL's entry; gives where its download goes. */
    String getValue(String key);

    /** The URL's stored value, or null. */
    String readValue(String key);

    /** The entry's name under the store's directory. */
    String getPath(String key);

    /** Ends the URL's open edit (keeps it when commit is true). */
    CacheResult<Boolean> query(String key, boolean commit);
}
