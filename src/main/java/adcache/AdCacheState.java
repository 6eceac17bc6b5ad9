package adcache;

import app.matrix.MatrixCodec;

import com.tencent.mmkv.MMKV;

/** Counters the ad layer keeps in the app's key-value store (MatrixCodec.kvStore). */
public final class AdCacheState {
    private AdCacheState() {
    }

    /** The count stored under key; 0 before the store is ready or when nothing is stored. */
    public static int getInt(String key) {
        MMKV kv = MatrixCodec.kvStore;
        return kv == null ? 0 : kv.decodeInt(key, 0);
    }
}
