package adcore;

import android.content.Context;

import ad.selfrender.AdBinder;
import com.obvavo.core.AndroidApplication;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.ConcurrentHashMap;

import util.ValueHolder;

/**
 * A named key-value store of the app on MMKV. The first open of a name moves the values of the
 * app's old SharedPreferences file of that name into the store (AdBinder.run, AdTask 17).
 */
public final class MmkvStore {
    /**
     * The open stores by name.
     */
    public static final ConcurrentHashMap stores = new ConcurrentHashMap();

    /**
     * The MMKV instance behind this store.
     */
    public final ValueHolder mmkvHolder = new ValueHolder();

    public static MmkvStore obtain(String name) {
        MmkvStore store = (MmkvStore) stores.get(name);
        if (store == null) {
            Context context = AndroidApplication.getApplication();
            MMKV.initialize(context);
            store = new MmkvStore();
            new AdBinder(store, name, context, 0).run();
            MmkvStore old = (MmkvStore) stores.putIfAbsent(name, store);
            if (old != null) {
                store = old;
            }
        }
        return store;
    }

    public int getInt(String key, int def) {
        return ((MMKV) mmkvHolder.value).decodeInt(key, def);
    }

    public void putInt(String key, int value) {
        ((MMKV) mmkvHolder.value).encode(key, value);
    }
}
